package app.textutil

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single

// Zipped with a one-shot one-second timer, so the first item is emitted no sooner than one second after subscription.
fun <T : Any> Single<T>.debounce(): Single<T> =
    Single.zip(this, Single.timer(1000, TimeUnit.MILLISECONDS)) { t, _: Long -> t }
