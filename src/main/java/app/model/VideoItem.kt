/*
 * Describes one video by name, type, thumbnail and YouTube key.
 */
package app.model

data class VideoItem(val name: String, val youtubeKey: String, val type: String, val thumbnailUrl: String)
