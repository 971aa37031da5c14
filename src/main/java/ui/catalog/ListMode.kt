package ui.catalog

import com.dortedor.lovercast.R

/** The two lists of the watched screen, series first. */
enum class ListMode(val labelRes: Int) {
    SERIES(R.string.tab_series),
    MOVIES(R.string.tab_movies);

    companion object {
        val all: List<ListMode> = entries
    }
}
