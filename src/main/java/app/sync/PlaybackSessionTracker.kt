package app.sync

/**
 * Whether a VOD player screen is open: the player sets it active while it is composed and inactive
 * when it leaves.
 */
class PlaybackSessionTracker {
    @Volatile
    var isPlaybackActive: Boolean = false
        private set

    fun setPlaybackActive(active: Boolean) {
        isPlaybackActive = active
    }
}
