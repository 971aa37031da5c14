package app.ui.nav

/** Back-stack entry of the discover (genres) screen. */
object DiscoverRoute

/** Back-stack entry of the search screen. */
object SearchRoute

/** Back-stack entry pushed by index, e.g. after the live player is released. */
data class IndexedRoute(val index: Int)

/** Back-stack entries of the friends hub (HOME's friends tile) and the pages it opens. */
object FriendsHubRoute
object AddFriendRoute
object ShareSettingsRoute

/** Back-stack entry of the saved downloads and recordings (HOME's downloads tile). */
object SavedRoute

/** Back-stack entry of the hidden categories page (the hidden channels page's menu). */
object HiddenCategoriesRoute

/** Back-stack entry of the setup form opened from the sources page. */
object ProviderSetupRoute
