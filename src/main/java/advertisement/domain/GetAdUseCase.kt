/*
 * Serves an ad from the cache or from the API. Failures are mapped through errorHandler into
 * Result.Failure, so callers receive errors as a value rather than as a stream error.
 */
package advertisement.domain

import advertisement.ui.AdUiModel
import api.AdApi
import app.network.error.ErrorHandler
import io.reactivex.rxjava3.core.Single
import result.Result

/**
 * Loads one ad for the ad view. The last ads loaded are kept in [cache] (until
 * ClearCacheUseCase), so returning to the screen does not ask the server again.
 */
class GetAdUseCase(
    private val api: AdApi,
    private val errorHandler: ErrorHandler,
    private val cache: AdCache,
    private val mapper: AdUiMapper = AdUiMapper(),
) {
    fun execute(adId: Long): Single<Result<AdUiModel>> {
        // A cache hit returns at once, without a request.
        cache.get(adId)?.let { return Single.just(Result.Success(it)) }
        // Only successful maps are cached; a failure is not stored, so a retry asks the server
        // again.
        return api.getAdDetails(adId)
            .map<Result<AdUiModel>> { ad -> Result.Success(mapper.map(ad, adId).also { cache.put(it) }) }
            .onErrorReturn { Result.Failure(errorHandler.map(it)) }
    }
}
