/*
 * Holds optional subtitle appearance values and an updatedAt stamp; every field defaults to null.
 */
package app.sync

data class PlayerSettings(
    val subtitleSize: Float? = null,
    val subtitleTextColor: Int? = null,
    val subtitleBgColorBase: Int? = null,
    val subtitleBgAlpha: Float? = null,
    val subtitleBottomPadding: Float? = null,
    val subtitleFont: String? = null,
    val updatedAt: Long? = null
)
