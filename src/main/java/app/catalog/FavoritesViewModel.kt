/*
 * Collects per-key favorite lists under a mutex and publishes them in batches. addPending writes
 * into favoritesMap and pendingIds, then starts at most one flushPending coroutine, which copies
 * both into the exposed state flows. Calls that arrive while that flush job is still active share
 * it, so several writes can appear in one emission.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.SetStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

class FavoritesViewModel(private val repository: SetStore) : ViewModel() {
    private val favoritesState = MutableStateFlow<Map<String, List<Any>>>(emptyMap())
    val favorites: StateFlow<Map<String, List<Any>>> = favoritesState.asStateFlow()
    private val tagState = MutableStateFlow<Set<String>>(emptySet())
    private val cache = LinkedHashMap<String, Any>()
    private val lastSeen = LinkedHashMap<String, Any>()
    private val mutex = Mutex()
    private val favoritesMap = LinkedHashMap<String, List<Any>>()
    private val pendingIds = LinkedHashSet<String>()
    private var refreshJob: Job? = null
    private var currentId: Int? = null
    private val scope = createScope()
    private var loadScope = createScope()
    private val knownIds = LinkedHashSet<String>()
    private val cacheMap = LinkedHashMap<String, Any>()
    private val semaphore = Semaphore(4)

    /**
     * Runs in its own coroutine and waits on the mutex that addPending holds while launching it,
     * so it sees that write; clearing refreshJob lets the next write start a new flush.
     */
    private suspend fun flushPending() {
        val mutex = mutex
        mutex.lock()
        try {
            favoritesState.value = favoritesMap.toMap()
            tagState.value = pendingIds.toSet()
            refreshJob = null
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Returns whether the list was stored; the key joins pendingIds either way. Example: with "a"
     * holding [x], addPending("a", []) keeps [x] and returns false, while a new key given []
     * stores [] and returns true.
     */
    private suspend fun addPending(key: String, list: List<Any>): Boolean {
        val mutex = mutex
        mutex.lock()
        try {
            // An empty list never replaces a non-empty one already stored.
            var changed = list.isNotEmpty() || favoritesMap[key].isNullOrEmpty()
            if (changed) {
                favoritesMap[key] = list
            }
            pendingIds.add(key)
            var job = refreshJob
            if (job == null || !job.isActive) {
                val launch = scope.launch { flushPending() }
                refreshJob = launch
            }
            return changed
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Each scope gets a Job whose parent is viewModelScope's Job, so clearing the view model
     * cancels it, while the scope can still be cancelled on its own.
     */
    fun createScope(): CoroutineScope =
        CoroutineScope(
            context = viewModelScope.coroutineContext +
                    Job(viewModelScope.coroutineContext[Job]),
        )
}
