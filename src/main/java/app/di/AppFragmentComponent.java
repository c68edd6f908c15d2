package app.di;

import com.oblera.hasznaltauto.features.adview.view.AdViewFragmentInjector;
import com.oblera.hasznaltauto.features.adview.view.FullscreenGalleryFragmentInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.check.CheckFragmentInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.fullscreen.DeletePhotoDialogFragmentInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryDeleteFragmentInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryEditFragmentInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryFragmentInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadFragmentComponent;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.ParamListFragmentComponent;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.DatePickerFragmentComponent;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.NumberInputFragmentComponent;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.TextInputFragmentComponent;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.VinInputFragmentComponent;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.ListInputInjector;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.PhoneInputInjector;
import com.oblera.hasznaltauto.features.comparison.view.ComparisonFragmentComponent;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentComponent;
import com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionFragmentComponent;
import com.oblera.hasznaltauto.features.onboarding.ui.pages.OnboardingFragmentInjector;
import com.oblera.hasznaltauto.features.onboarding.ui.pages.PermissionDeniedFragmentInjector;
import com.oblera.hasznaltauto.features.profile.ui.pages.delete.DeleteFragmentInjector;
import com.oblera.hasznaltauto.features.profile.ui.pages.delete.success.DeleteAccountSuccessFragmentInjector;
import com.oblera.hasznaltauto.features.profile.ui.pages.email.EmailEditFragmentInjector;
import com.oblera.hasznaltauto.features.profile.ui.pages.password.PasswordResetFragmentInjector;
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileFragmentInjector;
import com.oblera.hasznaltauto.features.registration.view.RegistrationFragmentInjector;
import com.oblera.hasznaltauto.features.registration.view.SuccessFragmentInjector;
import com.oblera.hasznaltauto.features.reporting.ui.ReportingFragmentInjector;
import com.oblera.hasznaltauto.features.reporting.ui.ReportingSuccessFragmentInjector;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit.SavedSearchEditFragmentInjector;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing.SavedSearchListFragmentInjector;
import com.oblera.hasznaltauto.features.savesearch.ui.pages.SaveSearchFragmentInjector;
import com.oblera.hasznaltauto.features.savesearch.ui.pages.SaveSearchSuccessFragmentInjector;
import com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherFragmentInjector;

import app.login.di.LoginFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment scope of AppComponent2 with the injectors that the fragments' Hilt bases cast to.
 */
public abstract class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        AdViewFragmentInjector, FullscreenGalleryFragmentInjector, CheckFragmentInjector, DeletePhotoDialogFragmentInjector,
        com.oblera.hasznaltauto.features.calvovia.steps.fullscreen.FullscreenGalleryFragmentInjector,
        GalleryDeleteFragmentInjector, GalleryEditFragmentInjector, GalleryFragmentInjector, ImageUploadFragmentComponent,
        ParamListFragmentComponent, DatePickerFragmentComponent, NumberInputFragmentComponent, TextInputFragmentComponent,
        VinInputFragmentComponent, ListInputInjector, PhoneInputInjector, ComparisonFragmentComponent,
        FavouriteListFragmentComponent, SelectionFragmentComponent, OnboardingFragmentInjector,
        PermissionDeniedFragmentInjector, DeleteFragmentInjector, DeleteAccountSuccessFragmentInjector,
        EmailEditFragmentInjector, com.oblera.hasznaltauto.features.profile.ui.pages.name.NameEditFragmentInjector,
        PasswordResetFragmentInjector, ProfileFragmentInjector, RegistrationFragmentInjector, SuccessFragmentInjector,
        ReportingFragmentInjector, ReportingSuccessFragmentInjector, SavedSearchEditFragmentInjector,
        SavedSearchListFragmentInjector, com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.name.NameEditFragmentInjector,
        SaveSearchFragmentInjector, SaveSearchSuccessFragmentInjector, ThemeSwitcherFragmentInjector, LoginFragmentInjector {
}
