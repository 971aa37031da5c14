package app.sync

/** The watch-progress list as the continue-watching screens take it; RemoteWatchProgressRepository implements it. */
typealias QueueStore = ProgressRepository
