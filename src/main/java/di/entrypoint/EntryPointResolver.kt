/*
 * Resolves a Hilt entry point of the requested type from the application reached through the given
 * context's application context.
 */
package di.entrypoint

import android.content.Context

object EntryPointResolver {

    @JvmStatic
    fun <T> resolveEntryPoint(context: Context, entryPoint: Class<T>): T {
        val component = dagger.hilt.android.internal.Contexts.getApplication(context.applicationContext)
        return dagger.hilt.EntryPoints.get(component, entryPoint)
    }
}
