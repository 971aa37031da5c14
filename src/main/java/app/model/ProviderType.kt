package app.model

/** The kind of IPTV provider (Xtream or M3U). */
typealias ProviderType = SourceType
