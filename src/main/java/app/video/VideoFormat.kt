package app.video

/** How the VOD picture is sized: a fixed aspect ratio by width, or null to fill the player's box. */
enum class VideoFormat(val aspectRatio: Float?) {
    FIT(null),
    RATIO_16_9(16f / 9f),
    RATIO_4_3(4f / 3f),
}
