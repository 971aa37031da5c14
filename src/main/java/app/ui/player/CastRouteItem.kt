package app.ui.player

import routing.MediaRoute

/** A cast route with its display name and optional description. */
data class CastRouteItem(
  val id: String,
  val name: String,
  val description: String?,
  val route: MediaRoute,
)
