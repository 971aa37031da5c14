package app.network3

import kotlinx.coroutines.CoroutineScope
import z9.ProbeSource

/**
 * Whether the given count is positive.
 */
val isPositiveCount: suspend (Int) -> Boolean = { it > 0 }

/**
 * Suspends on the probe source's signals and returns what they deliver.
 */
val awaitProbeSignal: suspend CoroutineScope.() -> Any? = { ProbeSource.signals.b() }
