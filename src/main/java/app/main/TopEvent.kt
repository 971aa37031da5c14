package app.main

/** A navigation request from outside the UI (a deep link), consumed by navigationEventCoroutine. */
sealed interface TopEvent

data class TopEventMovie(val id: String) : TopEvent

data class TopEventSeries(val id: String, val extra: Int?) : TopEvent

object TopEventSection : TopEvent

object TopEventPanel : TopEvent

object TopEventLastChannel : TopEvent

object TopEventContinueWatching : TopEvent
