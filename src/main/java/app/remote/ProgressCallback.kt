package app.remote

/** Called when a series fetch gets no data, so the caller can fall back to another source. */
typealias ProgressCallback = () -> Unit
