package app.remote

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that calls [ProviderRelay.getTicket] with [refresh]. */
internal fun refreshTrailer(refresh: Boolean): suspend CoroutineScope.() -> String? = {
    ProviderRelay.getTicket(refresh)
}
