package di.entrypoint

import android.content.Context

object EntryPointResolver {

    @JvmStatic
    fun resolveEntryPoint(context: Context, entryPoint: Class<*>): Any? {
        // The application context is passed here, not the context given by the caller.
        val component = f9.a_2.a(context.applicationContext)
        return b9.a_2.a(component, entryPoint)
    }
}
