/*
 * Loads one category for a movies or series view model and merges its first 40 filtered items into
 * a results map that concurrent loads share. The generation is checked before the fetch and again
 * after it, so a load that has been superseded writes nothing. One mutex guards the first-error
 * slot, the loaded-id set, the results map and the UI state write. The two overloads differ only
 * in view model type and log prefix.
 */
package app.catalog

import app.model.VodCategory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

class CategoryLoadContinuation2 {
    suspend fun run(
        viewModel: MoviesViewModel,
        semaphore: Semaphore,
        generation: Int,
        mutex: Mutex,
        category: VodCategory,
        firstError: Ref.ObjectRef<Exception?>,
        results: LinkedHashMap<String, List<Any>>,
    ) {
        // The permit limits how many categories fetch at once; the block yields null when the load
        // is skipped or fails.
        val items = semaphore.withPermit {
            // A newer load has started; drop this one.
            if (!viewModel.isCurrentGeneration(generation)) return@withPermit null
            try {
                // first() takes only the flow's current emission, not later updates.
                val loaded = viewModel.repository.observeCategory(category.id).first()
                viewModel.filterForCategory(loaded, category).take(40)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not recorded as a category failure.
                throw e
            } catch (e: Exception) {
                // Shared with the other category loads; only the first failure fills the slot, under
                // the lock.
                mutex.withLock { if (firstError.element == null) firstError.element = e }
                println("MoviesViewModel: categoría '" + category.name + "' (" + category.id + ") falló: " + e.message)
                null
            }
        }
        // A newer load may have started during the fetch; failed categories are never marked
        // loaded.
        if (items == null || !viewModel.isCurrentGeneration(generation)) return
        mutex.withLock {
            // The category counts as loaded even when it is empty, but only non-empty lists enter
            // results.
            viewModel.loadedCategoryIds.add(category.id)
            if (items.isNotEmpty()) {
                results[category.id] = items
            }
            val state = viewModel.uiStateFlow
            // Rebuilds the state from every category gathered so far, in the order each was added.
            state.value = state.value.copy(
                items = viewModel.mergeItems(results.values.flatten()),
                itemsByCategory = results.toMap(),
            )
        }
    }

    suspend fun run(
        viewModel: SeriesViewModel,
        semaphore: Semaphore,
        generation: Int,
        mutex: Mutex,
        category: VodCategory,
        firstError: Ref.ObjectRef<Exception?>,
        results: LinkedHashMap<String, List<Any>>,
    ) {
        val items = semaphore.withPermit {
            // A newer load has started; drop this one.
            if (!viewModel.isCurrentGeneration(generation)) return@withPermit null
            try {
                val loaded = viewModel.repository.observeCategory(category.id).first()
                viewModel.filterForCategory(loaded, category).take(40)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutex.withLock { if (firstError.element == null) firstError.element = e }
                println("SeriesViewModel: categoría '" + category.name + "' (" + category.id + ") falló: " + e.message)
                null
            }
        }
        if (items == null || !viewModel.isCurrentGeneration(generation)) return
        mutex.withLock {
            viewModel.loadedCategoryIds.add(category.id)
            if (items.isNotEmpty()) {
                results[category.id] = items
            }
            val state = viewModel.uiStateFlow
            state.value = state.value.copy(
                items = viewModel.mergeItems(results.values.flatten()),
                itemsByCategory = results.toMap(),
            )
        }
    }
}
