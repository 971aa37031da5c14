package ui.catalog

import com.dortedor.lovercast.R

/** The two tabs of a custom list, series first. */
enum class ListTab(val labelRes: Int) {
    SERIES(R.string.tab_series),
    MOVIES(R.string.tab_movies),
}
