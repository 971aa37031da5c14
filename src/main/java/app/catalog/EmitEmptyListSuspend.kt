package app.catalog

import kotlinx.coroutines.flow.FlowCollector

// Emits an empty list to this collector.
internal suspend fun <T> FlowCollector<List<T>>.emitEmptyList() = emit(emptyList())
