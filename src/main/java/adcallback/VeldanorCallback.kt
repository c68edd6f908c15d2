/*
 * A result listener for one ad request: success carries the parsed response, failure carries the
 * throwable.
 */
package adcallback

import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse

/** Result of one ad-server request: the ad, or the error that ended the request. */
interface VeldanorCallback {
    fun onVeldanorLoaded(response: VeldanorResponse)

    fun onVeldanorError(throwable: Throwable)
}
