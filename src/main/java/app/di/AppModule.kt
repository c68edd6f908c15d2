/*
 * Factory methods hand out a new error mapper on each call, the main coroutine dispatcher, and the
 * context they were given.
 */
package app.di

import android.content.Context
import app.network.error.ErrorHandler
import app.network.error.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppModule {

    fun provideErrorMapper(): ErrorHandler = ErrorMapper()

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun provideAppContext(context: Context): Context = context

}
