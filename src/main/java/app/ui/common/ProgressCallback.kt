package app.ui.common

/** Told the share copy's progress, from 0 to 1. */
typealias ProgressCallback = (Float) -> Unit
