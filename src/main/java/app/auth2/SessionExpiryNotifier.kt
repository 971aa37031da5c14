package app.auth2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Tells listeners that a refresh found the session dead and cleared it. */
class SessionExpiryNotifier {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sessionExpired: SharedFlow<Unit> = events.asSharedFlow()
}
