package app.sync

/**
 * The outcome of [ContentSync.syncContent]: [Done] with the counts added, or [Failed].
 */
sealed interface ActionCoroutine

/**
 * No session, no readable preferences, or a write that failed.
 */
object Failed : ActionCoroutine
