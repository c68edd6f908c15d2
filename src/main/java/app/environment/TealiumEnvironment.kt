/*
 * Keeps no state, and only true gives "dev".
 */
package app.environment

/**
 * Names the Tealium environment a TealiumBuilder reports to: "dev" for a debug build, else "prod".
 */
object TealiumEnvironment {
    fun resolve(debug: Boolean): String {
        return if (debug) "dev" else "prod"
    }
}
