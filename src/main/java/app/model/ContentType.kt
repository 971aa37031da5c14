package app.model

/** What a resume entry or download holds; stored by name. */
enum class ContentType { MOVIE, SERIES, EPISODE }
