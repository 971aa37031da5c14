package app.recording2

import kotlinx.coroutines.delay

/** Suspends the caller for the given number of milliseconds. */
internal val delayMillis: suspend (Long) -> Unit = { delayMs -> delay(delayMs) }
