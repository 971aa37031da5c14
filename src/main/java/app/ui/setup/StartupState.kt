package app.ui.setup

/** What the start finds out about the IPTV source: ready with one ([ReadyState]), none set up, or not known. */
sealed interface StartupState

/** No IPTV source is set up yet, so the setup form is offered. */
object NotConfigured : StartupState

/** The source could not be checked; the start may be retried. */
object Unknown : StartupState
