package app.ui.main

import androidx.annotation.StringRes
import com.dortedor.lovercast.R

/** The bottom-bar tabs of the main screen, in bar order; the start tab setting stores the name. */
enum class MainTab(@StringRes val titleRes: Int) {
    HOME(R.string.tab_home),
    TV(R.string.catalog_tv),
    MOVIES(R.string.tab_movies),
    SERIES(R.string.tab_series),
}
