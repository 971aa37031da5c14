package app.data

import app.catalog.WatchProgressViewModel

/** The continue-watching lists the VOD player re-reads after it saves progress. */
typealias ContinueWatchingRepository = WatchProgressViewModel
