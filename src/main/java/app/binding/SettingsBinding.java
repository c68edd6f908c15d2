/*
 * View binding for a settings screen whose LinearLayout root holds two ConstraintLayout rows, a
 * select setting, two switch settings, two texts and two Compose views. inflate builds the layout
 * from a fixed resource and passes the root to bind. bind finds nine children by id in a fixed
 * order and returns a binding only if every one is present; otherwise it throws with the resource
 * name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.hasznaltauto.features.settings.SettingsSelectView;
import com.oblera.hasznaltauto.features.settings.SettingsSwitchView;

public final class SettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout primaryRow;

    @NonNull
    public final ConstraintLayout secondaryRow;

    @NonNull
    public final SettingsSelectView selectSetting;

    @NonNull
    public final ComposeView composeHeader;

    @NonNull
    public final SettingsSwitchView switchSetting;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final SettingsSwitchView secondSwitch;

    @NonNull
    public final ComposeView footerCompose;

    private SettingsBinding(@NonNull final LinearLayout rootView, @NonNull final ConstraintLayout primaryRow, @NonNull final ConstraintLayout secondaryRow, @NonNull final SettingsSelectView selectSetting, @NonNull final ComposeView composeHeader, @NonNull final SettingsSwitchView switchSetting, @NonNull final TextView titleText, @NonNull final TextView summaryText, @NonNull final SettingsSwitchView secondSwitch, @NonNull final ComposeView footerCompose) {
        this.rootView = rootView;
        this.primaryRow = primaryRow;
        this.secondaryRow = secondaryRow;
        this.selectSetting = selectSetting;
        this.composeHeader = composeHeader;
        this.switchSetting = switchSetting;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.secondSwitch = secondSwitch;
        this.footerCompose = footerCompose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false, so a given parent only supplies layout params and the
        // view is added to it by hand below.
        View root = inflater.inflate(2131493072, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return SettingsBinding.bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull final View rootView) {
        // id is reassigned before every lookup, so when the block is left with break it names the
        // view just searched for. If the second switch is missing, for example, the message names
        // that switch's id, and footerCompose is never looked up.
        int id = 2131297274;
        missingId: {
            ConstraintLayout primaryRow = ViewBindings.findChildViewById(rootView, id);
            if (primaryRow == null) {
                break missingId;
            }
            id = 2131297275;
            ConstraintLayout secondaryRow = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRow == null) {
                break missingId;
            }
            id = 2131297276;
            // findChildViewById returns the found view typed as the declared variable, so a view
            // of another type under this id fails with ClassCastException at this assignment.
            SettingsSelectView selectSetting = ViewBindings.findChildViewById(rootView, id);
            if (selectSetting == null) {
                break missingId;
            }
            id = 2131297277;
            ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
            if (composeHeader == null) {
                break missingId;
            }
            id = 2131297278;
            SettingsSwitchView switchSetting = ViewBindings.findChildViewById(rootView, id);
            if (switchSetting == null) {
                break missingId;
            }
            id = 2131297279;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131297280;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = 2131297281;
            SettingsSwitchView secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }
            id = 2131297287;
            ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
            if (footerCompose == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SettingsBinding((LinearLayout) rootView, primaryRow, secondaryRow, selectSetting, composeHeader, switchSetting, titleText, summaryText, secondSwitch, footerCompose);
        }
        // getResourceName gives the id's full resource name for the message and throws
        // Resources.NotFoundException if the id is unknown.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
