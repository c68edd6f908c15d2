/*
 * Empties the AdCache instance it was given, and does nothing else.
 */
package advertisement.domain

/** Forgets the loaded ads, so the next load asks the server (pull to refresh, after login). */
class ClearCacheUseCase(private val cache: AdCache) {
    fun execute() {
        cache.clear()
    }
}
