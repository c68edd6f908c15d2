package app.di

import android.content.Context
import app.textutil.CountryCodesLoading
import app.textutil.FeatureGate
import com.oblera.hasznaltauto.manager.NightModeDialogHelper
import errors.DefaultErrorHandler
import errors.ErrorHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppModule {

    fun provideErrorMapper(): ErrorHandler = DefaultErrorHandler()

    fun provideSessionManager(): NightModeDialogHelper = NightModeDialogHelper()

    fun provideFeatureGate(): FeatureGate = CountryCodesLoading()

    /**
     * Dispatchers.Main needs a main-thread dispatcher available at runtime.
     */
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Returns the given context unchanged; callers decide which Context is supplied.
     */
    fun provideAppContext(context: Context): Context = context

}
