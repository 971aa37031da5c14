package app.model

/** How the provider's catalogue is read: an Xtream account or an M3U playlist; stored by name. */
enum class SourceType { XTREAM, M3U }
