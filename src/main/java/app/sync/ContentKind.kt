package app.sync

/** The kind EpisodeParser.groupEpisodes sorts each playlist entry into. */
internal enum class ContentKind { LIVE, MOVIE, SERIES }
