/*
 * Shows the registration form, checks it on submit and sends a RegisterRequest to the presenter.
 * The city comes from one of two sources: a city picked in the chooser, which RegisterActivity
 * keeps in its public selectedCity field, or the saved city preference, matched by name and zip
 * code against the flat city list. onSelectCityClick clears the activity's pick before opening the
 * chooser, and l() fills the city field from whichever source is set. Results come back through
 * the RegisterView methods: onLoadingStateChanged switches between the button and the progress bar
 * and shows a success dialog, and showFieldErrors puts server-side messages on the matching
 * inputs.
 */
package com.oblera.hasznaltauto.features.authentication.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.oblera.analytics.tracking.Analytics;
import com.oblera.analytics.tracking.EventBuilder;
import com.oblera.analytics.tracking.PageViewEvent;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.databinding.RegisterBinding;
import com.oblera.hasznaltauto.data.City;
import com.oblera.hasznaltauto.enums.LoadingState;
import com.oblera.hasznaltauto.features.authentication.presenter.RegisterContract.RegisterPresenter;
import com.oblera.hasznaltauto.features.authentication.presenter.RegisterContract.RegisterView;
import com.oblera.hasznaltauto.features.authentication.presenter.RegisterPresenterImpl;
import com.oblera.hasznaltauto.features.common.citychooser.CitiesFragment;
import com.oblera.hasznaltauto.manager.CityPreferences;
import com.oblera.hasznaltauto.manager.FlatListLoader;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.network.JsonParser;
import com.oblera.hasznaltauto.network.model.FieldError;
import com.oblera.hasznaltauto.network.request.RegisterRequest;
import com.oblera.hasznaltauto.util.LinkSpanFactory;
import com.oblera.hasznaltauto.util.ViewValidator;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Register fragment.
 */

public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterView {
    @Inject
    CityPreferences cityManager;

    /**
     * Kept after the first inflation so a recreated view reuses the same layout, listeners and
     * entered text.
     */
    private RegisterBinding binding;
    /**
     * Null until onCitiesLoaded receives non-empty JSON; an empty result leaves the earlier list
     * in place.
     */
    private List<City> cities;
    /**
     * City matched from the saved preference, used for the city id on submit when the activity
     * holds no pick; l() never resets it to null.
     */
    private City currentCity = null;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void P() {
        super.P();
        // The page view is tagged with the current account's user id.
        PageViewEvent pageViewEvent = new PageViewEvent("registration_page", AccountManager.getInstance(w()).getUserId());
        Analytics.INSTANCE.track(new EventBuilder().create("registration", "account", pageViewEvent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Hasznaltauto) y().getApplication()).getAppComponent().inject(this);

        // Returning the existing root skips re-inflation, so the listeners and spans below are set
        // only once per binding.
        if (binding != null) {
            return binding.getRoot();
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_register, container, false);

        binding.cityInput.setOnClickListener(this::onSelectCityClick);
        // Consuming every long press keeps it from reaching the input's default long-click
        // handling, so the city can only be changed through the chooser.
        binding.cityInput.setOnLongClickListener(RegisterFragment::alwaysConsumeLongClick);
        binding.registerButton.setOnClickListener(submitClickListener);
        binding.termsCheckBox.setOnCheckedChangeListener(this::onAcceptCheckedChanged);

        String[] array = B().getStringArray(R.array.aszf_registration);
        // array[0] is the full text, and array[1] and array[2] are the phrases inside it that
        // become links. indexOf gives -1 when a phrase is missing, and setSpan throws on that
        // range.
        int start = array[0].indexOf(array[1]);
        int end = start + array[1].length();
        int start2 = array[0].indexOf(array[2]);
        int end2 = start2 + array[2].length();
        SpannableString clickableString = new SpannableString(array[0]);
        clickableString.setSpan(LinkSpanFactory.create(z(),
                "https://legal.example/terms", w().getString(R.string.about_policy))
                , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableString.setSpan(LinkSpanFactory.create(z(),
                "https://legal.example/privacy-policy/", w().getString(R.string.about_terms_and_conditions))
                , start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.termsText.setText(clickableString);
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());

        return binding.getRoot();
    }

    private void onSelectCityClick(View v) {
        RegisterActivity registerActivity = (RegisterActivity) y();
        if (registerActivity != null) {
            hideKeyboard(registerActivity.getWindow().getDecorView().getWindowToken());
            CitiesFragment citiesFragment = CitiesFragment.newInstance();
            openFragment(citiesFragment, "CitiesFragment", true);
            // Clearing the pick means that if the user leaves the chooser without choosing, l()
            // falls back to the saved-preference path.
            registerActivity.selectedCity = null;
        }
    }

    private void onAcceptCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box only hides the error; unchecking does not show it again until
        // validateTermsAccepted runs on submit.
        if (isChecked == true) {
            binding.termsErrorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void l() {
        super.l();
        // A city picked in this session wins over the saved preference.
        City selectedCity = ((RegisterActivity) z()).selectedCity;
        if (selectedCity != null) {
            binding.cityInput.setText(selectedCity.getName());
        } else if (!cityManager.getSavedCity().isEmpty()) {
            // the saved value is the city name and the zip code joined by "-"
            String[] split = cityManager.getSavedCity().split("-");
            StringBuilder cityName = new StringBuilder();
            // Every part but the last is joined back with "-", so names that contain "-" survive.
            // For example, "A-B-1234" splits into ["A","B","1234"], giving name "A-B" and zip
            // 1234. Without any "-", the name is empty and the whole value is parsed as the zip;
            // parseInt throws if that part is not numeric.
            for (int i = 0; i < split.length - 1; i++) {
                cityName.append(split[i]);
                if (i != split.length - 2) {
                    cityName.append("-");
                }
            }
            String name = cityName.toString().trim();
            int zipCode = Integer.parseInt(split[split.length - 1].trim());

            FlatListLoader.getInstance().load("telepulesekFlatLista", this::onCitiesLoaded);
            // The match uses whatever list cities holds at this point; when it is null the loop is
            // skipped and currentCity keeps any earlier match.
            if (cities != null) {
                for (int cityIndex = 0; cityIndex < cities.size(); cityIndex++) {
                    // No break, so when several cities share the name and zip the last one in the
                    // list wins.
                    if (cities.get(cityIndex).getName().equals(name) && cities.get(cityIndex).getZipCode() == zipCode) {
                        currentCity = cities.get(cityIndex);
                    }
                }
            }

            if (currentCity != null) {
                binding.cityInput.setText(currentCity.getName());
            } else {
                binding.cityInput.setText("");
            }

        } else {
            binding.cityInput.setText("");
        }
    }

    private void onCitiesLoaded(String citiesJson) {
        if (!TextUtils.isEmpty(citiesJson)) {
            // The JSON is parsed by the shared parser into a list of City.
            cities = JsonParser.getGson().a(citiesJson, new com.google.gson.b.a<List<City>>() {
            }.b());
        }
    }

    private void clearErrors(TextInputLayout... inputLayouts) {
        for (TextInputLayout inputLayout : inputLayouts) {
            // A null error clears both the message and the error state of the layout.
            inputLayout.setError(null);
        }
    }

    private boolean validateTermsAccepted() {
        boolean isAccepted = binding.termsCheckBox.isChecked();
        if (!isAccepted) {
            // aszf not accepted
            binding.termsErrorText.setText(R.string.error_accept_aszf);
            binding.termsErrorText.setVisibility(View.VISIBLE);
        } else {
            binding.termsErrorText.setText(null);
            binding.termsErrorText.setVisibility(View.GONE);
        }
        return isAccepted;
    }

    @Override
    protected void createPresenter() {
        new RegisterPresenterImpl(y(), this);
    }

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearErrors(binding.usernameLayout, binding.passwordLayout, binding.passwordConfirmLayout,
                    binding.nameLayout, binding.cityLayout);

            // Each check runs without short-circuiting, so every invalid field shows its error in
            // a single submit.
            boolean isValid = ViewValidator.validate(binding.usernameLayout);

            if (!ViewValidator.validate(binding.passwordLayout, binding.passwordConfirmLayout, binding.nameLayout)) {
                isValid = false;
            }

            // requireNonNull throws if a layout has no EditText. An empty confirmation is reported
            // as required before any match check, and only a non-empty one is compared with the
            // password.
            if (TextUtils.isEmpty(Objects.requireNonNull(binding.passwordConfirmLayout.getEditText()).getText())) {
                binding.passwordConfirmLayout.setError(b(R.string.field_required));
                isValid = false;
            } else if (!Objects.equals(Objects.requireNonNull(binding.passwordConfirmLayout.getEditText()).getText().toString(),
                    Objects.requireNonNull(binding.passwordLayout.getEditText()).getText().toString())) {
                binding.passwordConfirmLayout.setError(b(R.string.passwords_not_match));
                isValid = false;
            }

            if (TextUtils.isEmpty(binding.cityInput.getText())) {
                binding.cityLayout.setError(b(R.string.field_required));
                isValid = false;
            }

            // validateTermsAccepted is called first so the terms error is shown even when another
            // field already failed.
            isValid = validateTermsAccepted() && isValid;

            if (isValid) {
                // The city picked in this session is used first, and the city matched from the saved
                // preference is used otherwise.
                City selectedCity = ((RegisterActivity) z()).selectedCity;
                long cityId = selectedCity != null ? selectedCity.getId() : currentCity.getId();
                ((RegisterPresenter) presenter).register(new RegisterRequest(
                        binding.usernameLayout.getEditText().getText().toString().trim(),
                        binding.nameLayout.getEditText().getText().toString(),
                        binding.passwordLayout.getEditText().getText().toString(), cityId,
                        binding.termsCheckBox.isChecked(), false));
            }
        }
    };

    private static boolean alwaysConsumeLongClick(View v) {
        return true;
    }

    @Override
    public void onStateChanged(com.oblera.hasznaltauto.enums.LoadingState state) {

    }

    @Override
    public void onLoadingStateChanged(com.oblera.hasznaltauto.enums.LoadingState state) {
        switch (state) {
            case pending:
                // Hiding the button while pending stops a second submit until the request fails or
                // succeeds.
                binding.registerButton.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case error:
                binding.registerButton.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                break;
            case success:
                // On success the button stays hidden and the progress bar visible; the dialog's
                // button handler calls onSuccessDialogOk.
                new androidx.appcompat.app.d.a(y())
                        .b(R.string.registration_successful)
                        .a(false)
                        .a(R.string.got_it, (dialog, whichButton) -> onSuccessDialogOk(dialog, whichButton))
                        .c();
                break;
        }
    }

    private void onSuccessDialogOk(DialogInterface dialog, int whichButton) {
        // The activity's own launch intent is returned as the result data together with RESULT_OK.
        y().setResult(Activity.RESULT_OK, y().getIntent());
        y().finish();
    }

    @Override
    public boolean showFieldErrors(List<FieldError> fieldErrors) {
        boolean showedFields = false;
        // Server field names are mapped to their inputs; a later error for the same field replaces
        // the earlier message.
        for (FieldError error : fieldErrors) {
            if ("telepulesId".equals(error.getField())) {
                binding.cityLayout.setError(error.getMessage());
                showedFields = true;
            } else if ("felhasznalo".equals(error.getField())) {
                binding.usernameLayout.setError(error.getMessage());
                showedFields = true;
            } else if ("nev".equals(error.getField())) {
                binding.nameLayout.setError(error.getMessage());
                showedFields = true;
            } else if ("jelszo".equals(error.getField())) {
                binding.passwordLayout.setError(error.getMessage());
                showedFields = true;
            } else {
                // Errors for unmapped fields are only logged by code and do not count as shown.
                Timber.e("fieldError: %s", error.getCode());
            }
        }
        // True when at least one error was placed on a field; an empty list gives false.
        return showedFields;
    }
}
