package app.remote

import app.model.VideoItem

/** Cinemeta's YouTube trailers (source is the video key), with YouTube's own still as thumbnail. */
fun List<CinemetaTrailer>.toVideoItems(): List<VideoItem> = filter { it.source.isNotBlank() }
    .map { VideoItem(it.type.ifBlank { "Trailer" }, it.source, it.type.ifBlank { "Trailer" }, "https://img.youtube.com/vi/${it.source}/hqdefault.jpg") }
