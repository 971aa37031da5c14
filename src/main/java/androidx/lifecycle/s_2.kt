/*
 * Ties a coroutine scope to a Lifecycle: the scope's context is cancelled when the lifecycle is
 * destroyed, or at once if it already was.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class s_2(
    @JvmField val j: Lifecycle,
    coroutineContext: CoroutineContext
) : LifecycleEventObserver, CoroutineScope {
    @JvmField
    val k: CoroutineContext = coroutineContext

    /**
     * Built for an already destroyed lifecycle, the context is cancelled immediately.
     */
    init {
        if (j.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = k

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifecycle = this.j
        // DESTROYED is the lowest state, so this holds only once the lifecycle is destroyed; the
        // observer is removed before the context is cancelled.
        if (lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this)
            k.cancel()
        }
    }
}
