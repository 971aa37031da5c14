package app.ui.common

/** The app's fixed colours, under the name the shared menus and the movie and series screens import. */
typealias AppColors = app.ui.theme.AppColors
