package app.model

/** One season of a series with its episodes. */
data class Season(val number: Int, val name: String, val episodes: List<Episode>)
