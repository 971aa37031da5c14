package app.remote.dto

import kotlinx.serialization.Serializable

/** Professional review counts; its serializer is ProReviewsDtoSerializer. */
@Serializable(with = ProReviewsDtoSerializer::class)
data class ProReviewsDto(
    val positive: Int = 0,
    val neutral: Int = 0,
    val negative: Int = 0,
    val total: Int = 0,
    val criticScore: Int? = null,
)
