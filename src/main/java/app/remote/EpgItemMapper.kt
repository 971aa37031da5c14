package app.remote

import app.model.EpgEntry
import app.remote.dto.XtreamShortEpgItem
import android.util.Base64

/**
 * Maps get_short_epg programmes to the app's EPG entries. Xtream sends the title in Base64 and the
 * times as epoch-second text; a title that isn't Base64 is kept as sent, an unreadable time is 0.
 */
object EpgItemMapper {
    fun toDomain(item: XtreamShortEpgItem, streamId: String): EpgEntry = EpgEntry(
        channelId = streamId,
        title = decode(item.title),
        startTimestamp = item.startTimestamp.toLongOrNull() ?: 0L,
        stopTimestamp = item.stopTimestamp.toLongOrNull() ?: 0L,
    )

    private fun decode(text: String): String =
        runCatching { String(Base64.decode(text.trim(), Base64.DEFAULT), Charsets.UTF_8) }.getOrDefault(text)
}
