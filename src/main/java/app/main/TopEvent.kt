package app.main

import deeplink.DeepLink
import deeplink.LiveLink
import deeplink.MovieLink
import deeplink.ResumeLink
import deeplink.SavedLink
import deeplink.SearchLink
import deeplink.SeriesLink

/** A navigation request from outside the UI (a deep link), consumed by navigationEventCoroutine. */
sealed interface TopEvent

data class TopEventMovie(val id: String) : TopEvent

data class TopEventSeries(val id: String, val extra: Int?) : TopEvent

object TopEventSection : TopEvent

object TopEventPanel : TopEvent

object TopEventLastChannel : TopEvent

object TopEventContinueWatching : TopEvent

/** The navigation a deep link asks for: the shortcuts open a section, web links a title. */
fun DeepLink.toTopEvent(): TopEvent = when (this) {
    LiveLink -> TopEventLastChannel
    ResumeLink -> TopEventContinueWatching
    SavedLink -> TopEventSection
    SearchLink -> TopEventPanel
    is MovieLink -> TopEventMovie(id)
    is SeriesLink -> TopEventSeries(id, season)
}
