package app.model

/** Professional review counts of a title, as the ratings API gives them. */
typealias ReviewCounts = app.remote.dto.ProReviewsDto
