package app.ui.player

import androidx.mediarouter.media.MediaRouter.RouteInfo as MediaRoute

/** A cast route with its display name and optional description. */
data class CastRouteItem(
  val id: String,
  val name: String,
  val description: String?,
  val route: MediaRoute,
)
