/*
 * Hands out RxJava's shared I/O scheduler through one method.
 */
package app.di

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class IoSchedulerProvider {

    fun ioScheduler(): Scheduler = Schedulers.io()

}
