package app.textutil

import java.util.concurrent.TimeUnit
import n9.m_2

// Zipped with a one-shot one-second timer, so the first item is emitted no sooner than one second after subscription.
fun <T> m_2<T>.debounce(): m_2<T> =
    m_2.w(this, m_2.t(1000, TimeUnit.MILLISECONDS)) { t, _: Long -> t }
