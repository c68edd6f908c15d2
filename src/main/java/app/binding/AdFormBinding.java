/*
 * Binds an ad form layout to an AdViewModel in both directions. Nine LiveData values from the
 * model fill three check boxes and six text inputs, and listeners copy user edits back into the
 * same LiveData. Each observed LiveData, the view model and a full invalidation each own one bit
 * of dirtyFlags. onFieldChange and setViewModel set bits; executeBindings reads and clears them
 * under the object lock, then refreshes only the views whose bits were set. The constructor must
 * create the listeners before calling invalidateAll, because the first pass, flagged by 0x400,
 * attaches them to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.oblera.hasznaltauto.BR;
import com.oblera.hasznaltauto.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import flags.AdViewModel;

/**
 * DataBinding class for the ad form layout.
 */
@SuppressWarnings("all")
public class AdFormBinding extends FilterFormBinding {

    /**
     * Passed to mapBindings in the included-layouts position; since it is null, no included layout
     * is declared through it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingComponent;

    /**
     * Maps view ids to slots 11 to 28 of the array mapBindings fills. The constructor reads those
     * slots by the same numbers, so an index changed here must also change there. For example,
     * paymentField lands in slot 11, which the constructor passes through ActionPanelBinding.bind.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        bindingComponent = null;
        viewIdIndexes = new SparseIntArray();

        viewIdIndexes.put(R.id.paymentField, 11);
        viewIdIndexes.put(R.id.progress, 12);
        viewIdIndexes.put(R.id.sellerField, 13);
        viewIdIndexes.put(R.id.phoneField, 14);
        viewIdIndexes.put(R.id.inputField, 15);
        viewIdIndexes.put(R.id.loginText, 16);
        viewIdIndexes.put(R.id.emailLayout, 17);
        viewIdIndexes.put(R.id.dropDownLayout, 18);
        viewIdIndexes.put(R.id.middleNameInput, 19);
        viewIdIndexes.put(R.id.firstNameInput, 20);
        viewIdIndexes.put(R.id.cityField, 21);
        viewIdIndexes.put(R.id.appBar, 22);
        viewIdIndexes.put(R.id.errorText, 23);
        viewIdIndexes.put(R.id.actionGroup, 24);
        viewIdIndexes.put(R.id.passwordField, 25);
        viewIdIndexes.put(R.id.negotiableLayout, 26);
        viewIdIndexes.put(R.id.negotiableField, 27);
        viewIdIndexes.put(R.id.currencyField, 28);
    }

    /**
     * The ConstraintLayout from slot 1, held in this class rather than passed to the superclass;
     * its tag is cleared once it is assigned.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * One of nine listeners, each created in newPropertyChangeListeners and attached once in
     * executeBindings. Each copies a view's current value into one LiveData of the model; this one
     * copies nameInput into getName.
     */
    @NonNull
    private InverseBindingListener titleChangeListener;

    /**
     * Copies phoneInput's text into the LiveData from getEmailConfirmation.
     */
    @NonNull
    private InverseBindingListener subtitleChangeListener;

    /**
     * Copies emailInput's text into the LiveData from getEmail.
     */
    @NonNull
    private InverseBindingListener priceChangeListener;

    /**
     * Copies priceInput's text into the LiveData from getPassword.
     */
    @NonNull
    private InverseBindingListener cityChangeListener;

    /**
     * Copies priceCheck's checked state into the LiveData from getPartnersConsent.
     */
    @NonNull
    private InverseBindingListener featuredChangeListener;

    /**
     * Copies priceNote's text into the LiveData from getPasswordConfirmation.
     */
    @NonNull
    private InverseBindingListener descriptionChangeListener;

    /**
     * Copies noteCheck's checked state into the LiveData from getMarketingConsent.
     */
    @NonNull
    private InverseBindingListener negotiableChangeListener;

    /**
     * Copies optionCheck's checked state into the LiveData from getTermsAccepted.
     */
    @NonNull
    private InverseBindingListener sellerChangeListener;

    /**
     * Copies dropdown's text into the LiveData from getCity.
     */
    @NonNull
    private InverseBindingListener phoneChangeListener;

    /**
     * Bits 0x1 to 0x100 belong to LiveData slots 0 to 8, 0x200 to the view model and 0x400 to a
     * full invalidation. The constructor's invalidateAll replaces the -1 start value with 0x400.
     */
    private long dirtyFlags = -1; // Dirty flags trigger the UI update

    /**
     * mapBindings walks root and fills an array of 29 slots with the layout's views, using
     * viewIdIndexes for views it finds by id. The private constructor then takes those slots
     * apart.
     */
    public AdFormBinding (@Nullable final DataBindingComponent bindableComponent, @NonNull final View root) {
        this(bindableComponent, root, ViewDataBinding.mapBindings(bindableComponent, root, 29, bindingComponent, viewIdIndexes));
    }

    /**
     * @param bindableComponent - component passed on to the superclass
     * @param root              - the root view of the layout
     * @param bindings          - the views found in the layout
     */
    private AdFormBinding (@Nullable final DataBindingComponent bindableComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 9 is the number of observable slots, matching cases 0 to 8 of onFieldChange and the
        // registrations in executeBindings. Each cast throws ClassCastException if its slot holds
        // another view type. Slot 11 becomes a nested ActionPanelBinding, or null when that view
        // is absent.
        super(bindableComponent,
              root,
              9,
              (com.google.android.material.textfield.TextInputEditText) bindings[4],
              (com.google.android.material.textfield.TextInputLayout) bindings[15],
              (com.google.android.material.textfield.TextInputEditText) bindings[7],
              (com.google.android.material.textfield.TextInputLayout) bindings[18],
              (androidx.constraintlayout.widget.Group) bindings[28],
              (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
              (com.google.android.material.textfield.TextInputEditText) bindings[3],
              (com.google.android.material.textfield.TextInputLayout) bindings[14],
              bindings[11] != null ? ActionPanelBinding.bind((View) bindings[11]) : null,
              (androidx.constraintlayout.widget.Group) bindings[24],
              (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[23],
              (com.google.android.material.textfield.TextInputEditText) bindings[2],
              (com.google.android.material.textfield.TextInputLayout) bindings[13],
              (androidx.constraintlayout.widget.Group) bindings[26],
              (com.google.android.material.checkbox.MaterialCheckBox) bindings[9],
              (com.google.android.material.textfield.TextInputEditText) bindings[6],
              (com.google.android.material.textfield.TextInputLayout) bindings[17],
              (androidx.constraintlayout.widget.Group) bindings[27],
              (com.google.android.material.checkbox.MaterialCheckBox) bindings[10],
              (com.google.android.material.textview.MaterialTextView) bindings[21],
              (androidx.constraintlayout.widget.Group) bindings[25],
              (com.google.android.material.checkbox.MaterialCheckBox) bindings[8],
              (android.widget.TextView) bindings[20],
              (android.widget.TextView) bindings[19],
              (com.google.android.material.button.MaterialButton) bindings[22],
              (androidx.appcompat.widget.Toolbar) bindings[12],
              (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[5],
              (com.google.android.material.textfield.TextInputLayout) bindings[16]);

        // This must come before invalidateAll: the first binding pass attaches these listener
        // fields, and they would still be null otherwise.
        newPropertyChangeListeners();

        // Clears the tag of each view this class writes to; rootLayout's tag is cleared right
        // after it is assigned below.
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.coordinator.setTag(null);
        this.emailInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.priceInput.setTag(null);
        this.priceCheck.setTag(null);
        this.priceNote.setTag(null);
        this.noteCheck.setTag(null);
        this.optionCheck.setTag(null);
        this.dropdown.setTag(null);
        // Tags root with this binding. invalidateAll then sets 0x400 and schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each listener reads its view when it fires. It writes to the model only if both viewModel
     * and the returned LiveData are non-null, so edits made while no model is set are dropped. The
     * model is read at call time, so setting a new model redirects writes without rebuilding the
     * listeners.
     */
    private void newPropertyChangeListeners () {
        this.titleChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                // getTextString turns the view's text into a String. It is then stored with
                // LiveData.setValue, which must be called on the main thread.
                final String name = TextViewBindingAdapter.getTextString(AdFormBinding.this.nameInput);
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getName();
                    if (liveData != null) {
                        liveData.setValue(name);
                    }
                }
            }
        };

        this.subtitleChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final String phone = TextViewBindingAdapter.getTextString(AdFormBinding.this.phoneInput);
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getEmailConfirmation();
                    if (liveData != null) {
                        liveData.setValue(phone);
                    }
                }
            }
        };

        this.priceChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final String email = TextViewBindingAdapter.getTextString(AdFormBinding.this.emailInput);
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getEmail();
                    if (liveData != null) {
                        liveData.setValue(email);
                    }
                }
            }
        };

        this.cityChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final String price = TextViewBindingAdapter.getTextString(AdFormBinding.this.priceInput);
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getPassword();
                    if (liveData != null) {
                        liveData.setValue(price);
                    }
                }
            }
        };

        this.featuredChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                // The check box state is boxed into a Boolean. Writing it sets getPartnersConsent,
                // whose observer flags bit 0x1, and the next pass writes the same state back to
                // priceCheck.
                final boolean isChecked = AdFormBinding.this.priceCheck.isChecked();
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getPartnersConsent();
                    if (liveData != null) {
                        liveData.setValue(isChecked);
                    }
                }
            }
        };

        this.descriptionChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final String price = TextViewBindingAdapter.getTextString(AdFormBinding.this.priceNote);
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getPasswordConfirmation();
                    if (liveData != null) {
                        liveData.setValue(price);
                    }
                }
            }
        };

        this.negotiableChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final boolean isChecked = AdFormBinding.this.noteCheck.isChecked();
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getMarketingConsent();
                    if (liveData != null) {
                        liveData.setValue(isChecked);
                    }
                }
            }
        };

        this.sellerChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final boolean isChecked = AdFormBinding.this.optionCheck.isChecked();
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getTermsAccepted();
                    if (liveData != null) {
                        liveData.setValue(isChecked);
                    }
                }
            }
        };

        this.phoneChangeListener = new InverseBindingListener() {
            @Override
            public void onChange () {
                final String phone = TextViewBindingAdapter.getTextString(AdFormBinding.this.dropdown);
                final AdViewModel model = AdFormBinding.this.viewModel;
                if (model != null) {
                    final MutableLiveData liveData = model.getCity();
                    if (liveData != null) {
                        liveData.setValue(phone);
                    }
                }
            }
        };
    }

    /**
     * The base class calls this when a registered LiveData reports a change. localFieldId is the
     * slot number given to updateLiveDataRegistration, so slot 3 is whatever getPassword returned.
     * Returning true makes ViewDataBinding request a rebind; an unknown slot returns false and
     * changes nothing.
     */
    @Override
    protected boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeLiveDataFlag0((MutableLiveData<Boolean>) object, fieldId);
        case 1:
            return onChangeLiveDataFlag1((MutableLiveData<String>) object, fieldId);
        case 2:
            return onChangeLiveDataFlag2((MutableLiveData<String>) object, fieldId);
        case 3:
            return onChangeLiveDataFlag3((MutableLiveData<String>) object, fieldId);
        case 4:
            return onChangeLiveDataFlag4((MutableLiveData<Boolean>) object, fieldId);
        case 5:
            return onChangeLiveDataFlag5((MutableLiveData<String>) object, fieldId);
        case 6:
            return onChangeLiveDataFlag6((MutableLiveData<String>) object, fieldId);
        case 7:
            return onChangeLiveDataFlag7((MutableLiveData<Boolean>) object, fieldId);
        case 8:
            return onChangeLiveDataFlag8((MutableLiveData<String>) object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Each of the nine handlers sets its slot's bit, which is 1 shifted left by the slot number
     * (slot 8 is 0x100). It does so under the same lock executeBindings takes, so a change that
     * arrives mid-pass is kept for the next pass. Only BR._all counts as a change; any other field
     * id returns false.
     */
    private boolean onChangeLiveDataFlag0 (final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag1 (final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag2 (final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag3 (final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag4 (final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag5 (final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag6 (final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLiveDataFlag7 (final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }

        return false;
    }

    /**
     * Slot 8 holds the LiveData returned by getEmail, and its bit is 0x100.
     */
    private boolean onChangeLiveDataFlag8 (final MutableLiveData<String> liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }

        return false;
    }

    /**
     * A false result tells the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        // 5 is the viewModel variable's id, the one setViewModel notifies.
        if (5 == variableId) {
            setViewModel((AdViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the model and sets bit 0x200, so the next pass re-reads all nine LiveData and moves
     * each observer to the new model's objects. It then notifies property 5 and schedules the
     * pass. A null model is accepted: that pass registers null in every slot and clears the views.
     */
    @Override
    public void setViewModel (@Nullable final AdViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Runs when the base class performs the scheduled rebind. It snapshots and zeroes dirtyFlags,
     * reads only the LiveData whose bits are set, then writes only the matching views. Every mask
     * is 0x600 plus one slot bit, so a new model or a full invalidation refreshes every field,
     * while one LiveData change touches one view. Example: with dirtyFlags 0x20 only the 0x620
     * blocks run, re-reading getPasswordConfirmation into note and setting priceNote's text.
     */
    @Override
    protected void executeBindings () {
        // These defaults are never written to a view when their bit is clear, because each read
        // and its matching write are guarded by the same mask.
        long dirtyFlags = 0;
        boolean featuredIsChecked = false;
        String title = null;
        String phoneNumber = null;
        String city = null;
        String sellerType = null;
        String note = null;
        boolean isNegotiable = false;
        String price = null;
        boolean optionsChecked = false;
        final LiveData<Boolean> liveData0;
        final LiveData<String> liveData1;
        final LiveData<String> liveData2;
        final LiveData<String> liveData3;
        final LiveData<Boolean> liveData4;
        final LiveData<String> liveData5;
        final LiveData<String> liveData6;
        final LiveData<Boolean> liveData7;
        final LiveData<String> liveData8;

        // Copying and zeroing in one synchronized step means any bit set by onFieldChange after
        // this point survives for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // With a null model every getter below is skipped, so each slot registers null and the
        // views receive null text or false.
        final AdViewModel model = this.viewModel;
        // 0x7ff covers all eleven bits in use; when none is set, no LiveData is read.
        if ((0x7ffL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                liveData0 = model != null ? model.getPartnersConsent() : null;
                // Registering again here moves slot 0's observer to whatever LiveData the current
                // model returns, which keeps it on the right object after setViewModel.
                updateLiveDataRegistration(0, liveData0);
                // safeUnbox turns a null Boolean into false, so an unset value leaves the box
                // unchecked.
                featuredIsChecked = ViewDataBinding.safeUnbox(liveData0 != null ? liveData0.getValue() : null);
            }

            if ((dirtyFlags & 0x602L) != 0) {
                liveData1 = model != null ? model.getName() : null;
                updateLiveDataRegistration(1, liveData1);
                title = liveData1 != null ? liveData1.getValue() : null;
            }

            if ((dirtyFlags & 0x604L) != 0) {
                liveData2 = model != null ? model.getCity() : null;
                updateLiveDataRegistration(2, liveData2);
                phoneNumber = liveData2 != null ? liveData2.getValue() : null;
            }

            if ((dirtyFlags & 0x608L) != 0) {
                liveData3 = model != null ? model.getPassword() : null;
                updateLiveDataRegistration(3, liveData3);
                city = liveData3 != null ? liveData3.getValue() : null;
            }

            if ((dirtyFlags & 0x610L) != 0) {
                liveData4 = model != null ? model.getTermsAccepted() : null;
                updateLiveDataRegistration(4, liveData4);
                optionsChecked = ViewDataBinding.safeUnbox(liveData4 != null ? liveData4.getValue() : null);
            }

            if ((dirtyFlags & 0x620L) != 0) {
                liveData5 = model != null ? model.getPasswordConfirmation() : null;
                updateLiveDataRegistration(5, liveData5);
                note = liveData5 != null ? liveData5.getValue() : null;
            }

            if ((dirtyFlags & 0x640L) != 0) {
                liveData6 = model != null ? model.getEmailConfirmation() : null;
                updateLiveDataRegistration(6, liveData6);
                sellerType = liveData6 != null ? liveData6.getValue() : null;
            }

            if ((dirtyFlags & 0x680L) != 0) {
                liveData7 = model != null ? model.getMarketingConsent() : null;
                updateLiveDataRegistration(7, liveData7);
                isNegotiable = ViewDataBinding.safeUnbox(liveData7 != null ? liveData7.getValue() : null);
            }

            if ((dirtyFlags & 0x700L) != 0) {
                liveData8 = model != null ? model.getEmail() : null;
                updateLiveDataRegistration(8, liveData8);
                price = liveData8 != null ? liveData8.getValue() : null;
            }
        }

        // TextViewBindingAdapter.setText skips text equal to what the view already shows. This
        // stops a value the model just received from the watcher being written back as a fresh
        // edit.
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, title);
        }

        // Only a full invalidation (0x400) attaches the nine listeners, so they are installed once
        // per invalidateAll rather than on every change. setViewModel's 0x200 on its own does not
        // reattach them.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.titleChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.subtitleChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.priceChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, this.cityChangeListener);
            CompoundButtonBindingAdapter.setListeners(this.priceCheck, null, this.featuredChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.priceNote, null, null, null, this.descriptionChangeListener);
            CompoundButtonBindingAdapter.setListeners(this.noteCheck, null, this.negotiableChangeListener);
            CompoundButtonBindingAdapter.setListeners(this.optionCheck, null, this.sellerChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.dropdown, null, null, null, this.phoneChangeListener);
        }

        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, sellerType);
        }

        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, price);
        }

        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.priceInput, city);
        }

        // The compound button adapter changes the view only when the state differs, so a round
        // trip from priceCheck through getPartnersConsent ends here.
        if ((dirtyFlags & 0x601L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.priceCheck, featuredIsChecked);
        }

        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.priceNote, note);
        }

        if ((dirtyFlags & 0x680L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.noteCheck, isNegotiable);
        }

        if ((dirtyFlags & 0x610L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.optionCheck, optionsChecked);
        }

        // Slot 2, from getCity, fills dropdown. Edits to dropdown go back to getCity through the
        // listener stored in phoneChangeListener.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.dropdown, phoneNumber);
        }
    }

    /**
     * Returns true while any bit is set, including from construction until the first pass clears
     * 0x400.
     */
    @Override
    public boolean hasPendingBindings () {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Assigns 0x400 rather than ORing it. Any pending slot bits are dropped, but 0x400 already
     * matches every field mask and also reattaches the listeners.
     */
    @Override
    public void invalidateAll () {
        synchronized (this) {
            this.dirtyFlags = 0x400L;
        }
        requestRebind();
    }

}
