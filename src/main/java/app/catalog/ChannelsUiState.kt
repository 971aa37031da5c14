package app.catalog

/** Estado de la lista de canales ocultos: [IdleState] (cargando), [MoviesErrorState] o [ChannelsSuccess2]. */
abstract class ChannelsUiState
