/*
 * Runs one of three actions on an untyped scope chosen by caseIndex. It emits InitialState into a
 * flow collector, publishes the current time every second, or runs the app component's loader for
 * a refresh scope. A scope of the wrong type throws on the cast.
 */
package app.catalog

import androidx.compose.runtime.ProduceStateScope
import app.di.appComponent
import app.refresh.RefreshScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PollingProducer(
    private val caseIndex: Int,
    private val scope: Any,
) {
    suspend fun run(): Any? {
    return when (caseIndex) {
        0 -> (scope as FlowCollector<Any?>).emit(InitialState)
        1 -> {
            val producerScope = scope as ProduceStateScope<Long>
            // Loops until the coroutine is cancelled, so case 1 never returns.
            while (true) {
                producerScope.value = System.currentTimeMillis()
                delay(1000)
            }
        }
        else -> {
            val refreshScope = scope as RefreshScope
            appComponent(refreshScope).loader.load(refreshScope, false)
        }
    }
    }
}
