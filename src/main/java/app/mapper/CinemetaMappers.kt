package app.mapper

import app.model.CastMember
import app.model.VideoItem
import app.remote.CinemetaMetaFull
import app.remote.toVideoItems

/** Cinemeta gives the cast as names only: no character, no photo. */
fun mapCast(names: List<String>): List<CastMember> = names.filter { it.isNotBlank() }.map { CastMember(it, "", null) }

fun mapVideos(meta: CinemetaMetaFull): List<VideoItem> = meta.trailers.toVideoItems()
