/*
 * Keeps Compose state for a cast device picker in step with a MediaRouter. Every route addition,
 * removal or change reruns refreshCastDevices, which rebuilds the whole list from the router
 * instead of patching it with the one route passed in. The selection callbacks track the chosen
 * route id and show a connecting message. All state lives in MutableState holders that the caller
 * owns and passes in, so any UI reading them recomposes when they change.
 */
package app.ui.player

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.dortedor.lovercast.R

class CastRouteCallback(
    private val context: Context,
    private val availableRoutes: MutableState<List<MediaRouter.RouteInfo>>,
    private val castError: MutableState<String?>,
    private val statusMessage: MutableState<String?>,
    private val selectedRouteIds: MutableState<String?>,
    private val routeSelector: MediaRouteSelector,
    private val mediaRouter: MediaRouter
) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // The router argument is ignored. The list is rebuilt from the constructor's mediaRouter
        // and routeSelector, so these three callbacks all produce the same full refresh.
        refreshCastDevices(mediaRouter, context, routeSelector, availableRoutes, castError, statusMessage)
    }
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        refreshCastDevices(mediaRouter, context, routeSelector, availableRoutes, castError, statusMessage)
    }
    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        refreshCastDevices(mediaRouter, context, routeSelector, availableRoutes, castError, statusMessage)
    }
    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
        selectedRouteIds.value = route.id
        statusMessage.value = context.getString(R.string.cast_connecting_with, route.name)
    }
    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // The id check keeps a newer selection from being wiped when an older route reports that
        // it was unselected after another route was already selected.
        if (selectedRouteIds.value == route.id) {
            selectedRouteIds.value = null
        }
    }
}

/**
 * Lists the enabled, non-default routes that match [selector] into [routes] and reports in
 * [statusMessage] whether any was found. A router failure lands in [castError] and keeps the list.
 */
fun refreshCastDevices(
    mediaRouter: MediaRouter,
    context: Context,
    selector: MediaRouteSelector,
    routes: MutableState<List<MediaRouter.RouteInfo>>,
    castError: MutableState<String?>,
    statusMessage: MutableState<String?>,
) {
    // The default route is left out, so only other matching destinations that are enabled are
    // offered. The filter result replaces the list as a whole.
    runCatching { mediaRouter.routes.filter { it.isEnabled && !it.isDefault && it.matchesSelector(selector) } }
        .onSuccess { found ->
            routes.value = found
            // A successful scan clears any earlier router error.
            castError.value = null
            statusMessage.value = context.getString(if (found.isEmpty()) R.string.cast_no_devices else R.string.cast_select_device)
        }
        .onFailure { castError.value = it.message ?: context.getString(R.string.cast_error_start) }
}
