package app.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import io.github.jan.supabase.realtime.PostgresAction

/**
 * Collector that runs the supplied pull when a matching event arrives.
 *
 * Behavior depends on the [kind]:
 *  - 0: honors updates and inserts. If [Timestamps.startTime] is
 *       less than 4 seconds old, waits out the rest of those 4 seconds
 *       before pulling.
 *  - 1: honors updates, inserts and deletes.
 *  - else: honors the same events as 1, logged under the scheduled
 *       recordings tag.
 *
 * Any other event is ignored. Pull errors are logged but never rethrown.
 */
internal class RealtimePullCollector(
    private val scope: CoroutineScope,
    private val block: suspend () -> Unit,
    private val kind: Int,
) : FlowCollector<PostgresAction> {
    /**
     * Only updates, inserts and, for kind 1 and above, deletes trigger a pull. Any
     * other event returns without calling block.
     */
    override suspend fun emit(value: PostgresAction) {
        when (kind) {
            0 -> {
                if (value is PostgresAction.Update || value is PostgresAction.Insert) {
                    // A null startTime counts as infinitely old, so the pull runs at once. A
                    // non-null startTime is delayed only while it is under 4 seconds old.
                    val age = Timestamps.startTime?.elapsedNow()?.inWholeMilliseconds ?: Long.MAX_VALUE
                    if (age < 4_000) {
                        // Waits out the rest of the 4 seconds. For example, age 1500 ms gives
                        // delay(2500), so the pull runs about 4 s after startTime.
                        delay(4_000 - age)
                    }
                    println("RadioVision [Realtime] cambio en user_preferences → pull")
                    runCatching { block() }.onFailure {
                        println("RadioVision [Realtime] pull tras evento falló: ${it.message}")
                    }
                }
            }
            1 -> {
                // Unlike kind 0, there is no startup delay here. The pull runs as soon as the
                // event is collected.
                if (value is PostgresAction.Update || value is PostgresAction.Insert || value is PostgresAction.Delete) {
                    runCatching { block() }.onFailure {
                        println("RadioVision [DownloadActivity] realtime pull falló: ${it.message}")
                    }
                }
            }
            else -> {
                if (value is PostgresAction.Update || value is PostgresAction.Insert || value is PostgresAction.Delete) {
                    runCatching { block() }.onFailure {
                        println("RadioVision [ScheduledRec] realtime pull falló: ${it.message}")
                    }
                }
            }
        }
    }
}
