package app.recording

/** A step run when a recording ends, if [shouldRun] says so (e.g. releasing a held wake lock). */
class CleanupAction(val shouldRun: () -> Boolean, val run: () -> Unit)
