package app.ui.main

/** Which sub-screen the HOME tab shows: the catalog (ALL) or one of the library pages. */
enum class LibraryFilter {
    ALL,
    FAVORITES,
    CONTINUE,
    SAVED,
    HISTORY,
    WATCHED,
    MY_LISTS,
    CUSTOM_LIST,
    NOTIFICATIONS,
}
