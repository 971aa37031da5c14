/*
 * Defines an extension that only calls uploadHiddenState on the receiver.
 */
package app.sync

internal suspend fun SyncedHiddenCategoriesRepository.syncFavoritesContinuation() {
    uploadHiddenState()
}
