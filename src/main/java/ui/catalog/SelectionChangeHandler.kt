/*
 * Handles a selection callback in two ways, reusing its three states with different types. Mode 0
 * stores a chosen catalog filter in the movies or series state, according to the current tab. Any
 * other mode moves the start of a minute-of-day range.
 */
package ui.catalog

import androidx.compose.runtime.MutableState
import com.dortedor.lovercast.android.ui.components.CatalogFilter

/**
 * In the range mode, typeSelection holds the range end, moviesValue the start, and seriesValue a
 * flag that each move resets to false.
 */
internal class SelectionChangeHandler(private val typeSelection: MutableState<*>, private val moviesValue: MutableState<*>, private val seriesValue: MutableState<*>, private val mode: Int) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val selection = p1 as CatalogFilter
                // Any tab other than MOVIES sends the filter to the series state.
                if (typeSelection.value as ListTab == ListTab.MOVIES) {
                    (moviesValue as MutableState<CatalogFilter>).value = selection
                } else {
                    (seriesValue as MutableState<CatalogFilter>).value = selection
                }
            }
            else -> {
                // Mueve el inicio del rango (minutos del día) conservando su duración.
                val start = p1 as Int
                // Adding 1440 keeps the difference non-negative across midnight. For example,
                // start 1380 and end 60 give a span of 120; moving the start to 1400 makes the end
                // (120 + 1400) % 1440 = 80.
                val span = ((typeSelection.value as Number).toInt() - (moviesValue.value as Number).toInt() + 1440) % 1440
                (moviesValue as MutableState<Int>).value = start
                (typeSelection as MutableState<Int>).value = (span + start) % 1440
                (seriesValue as MutableState<Boolean>).value = false
            }
        }
    }
}
