package app.catalog

/**
 * Estado de la lista de canales de la pestaña TV: [LoadingState], [ChannelsSuccess], [LoadEmpty],
 * [ChannelLoadError] o [FavoritesEmpty].
 */
interface CatalogState

/** La pestaña de favoritos no tiene canales. */
object FavoritesEmpty : CatalogState
