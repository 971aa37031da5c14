/*
 * Two collectors that forward updates to ChannelsViewModel, tagged with the index and user id
 * given at construction. Each suspends while its flow emits, and an error in the source flow is
 * reported to onSourceError and ends that collection.
 */
package app.catalog

import kotlinx.coroutines.flow.catch

/**
 * ChannelsViewModel の裏で走る収集処理 —
 * - observeSource: リポジトリのフローを購読し、エラーと更新を viewModel に渡す。
 * - observeSelection: 状態フローを購読し続ける（戻らない）。
 */
internal class SaveRecordingJob(private val viewModel: ChannelsViewModel, private val index: Int, private val userId: String) {
    private val repository get() = viewModel.repository

    suspend fun observeSource() {
        repository.getSourceByName(userId)
            .catch { viewModel.onSourceError(index, it) }
            .collect { viewModel.onSourceUpdate(index, userId, it) }
    }

    suspend fun observeSelection() {
        viewModel.selectionStore.selection()
            .collect { viewModel.onSelectionUpdate(index, userId, it) }
    }
}
