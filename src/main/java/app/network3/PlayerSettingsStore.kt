package app.network3

import app.sync.CurrentValueHolder
import app.sync.PlayerSettings

/**
 * The stored subtitle style. Each setter writes its one field; the fields left null keep what is
 * stored.
 */
interface PlayerSettingsStore : CurrentValueHolder<PlayerSettings> {
    fun setSubtitleSize(size: Float) = setCurrent(PlayerSettings(subtitleSize = size))

    fun setSubtitleTextColor(color: Int) = setCurrent(PlayerSettings(subtitleTextColor = color))

    fun setSubtitleBgColor(color: Int) = setCurrent(PlayerSettings(subtitleBgColorBase = color))

    fun setSubtitleBgAlpha(alpha: Float) = setCurrent(PlayerSettings(subtitleBgAlpha = alpha))
}
