package app.remote

import kotlinx.serialization.Serializable

/** The player's subtitle settings as the preferences row keeps them; each one may be absent. */
@Serializable(with = RemotePlayerSettingsSerializer::class)
data class RemotePlayerSettingsData(
    val subtitleSize: Float? = null,
    val subtitleTextColor: Int? = null,
    val subtitleBgColorBase: Int? = null,
    val subtitleBgAlpha: Float? = null,
    val subtitleBottomPadding: Float? = null,
    val subtitleFont: String? = null,
    val updatedAt: Long? = null,
)
