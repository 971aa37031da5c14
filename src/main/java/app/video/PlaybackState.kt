package app.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** State the VOD player's menus share: the subtitle that was chosen last, null before any choice. */
class PlaybackState(
    val subtitleChoice: MutableState<SubtitleChoice?> = mutableStateOf(null),
)
