/*
 * Checks that the debounce extension on Single holds the value back for exactly one second on the
 * computation scheduler. That scheduler is replaced by a TestScheduler so time moves only when the
 * test advances it, and the handler is reset after each test.
 */
package app.textutil

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Test
import java.util.concurrent.TimeUnit

class DebounceTest {

    private val scheduler = TestScheduler()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun resultComesNoSoonerThanOneSecond() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val observer = Single.just("hirdetés").debounce().test()

        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        observer.assertNoValues()

        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        observer.assertValue("hirdetés").assertComplete()
    }
}
