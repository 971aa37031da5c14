/*
 * Registers a saved-state provider under key j and tracks in l whether it is attached to a
 * lifecycle; attaching twice without an ON_DESTROY in between throws.
 */
package androidx.lifecycle

import androidx.savedstate.SavedStateRegistry

class t0_2(
    @JvmField val j: String,
    @JvmField val k: s0_2
) : LifecycleEventObserver, AutoCloseable {
    @JvmField
    var l = false

    override fun close() {
    }

    /**
     * Marks attached, observes the lifecycle, then registers the provider taken from k under key
     * j. The registry rejects a key that is already registered.
     */
    fun f(lifecycle: Lifecycle, registry: SavedStateRegistry) {
        if (l) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        } else {
            l = true
            lifecycle.addObserver(this)
            val provider = k.a.n as SavedStateRegistry.SavedStateProvider
            registry.registerSavedStateProvider(j, provider)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // On destroy, clears l and stops observing, so f can be called again.
        if (event == Lifecycle.Event.ON_DESTROY) {
            l = false
            source.lifecycle.removeObserver(this)
        }
    }
}
