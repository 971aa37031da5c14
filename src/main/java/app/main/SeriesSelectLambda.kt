package app.main

import app.catalog.CategorySeriesViewModel
import app.model.Series

/** A series held down in a category page: its peek loads in [viewModel]. */
class SeriesSelectLambda(val viewModel: CategorySeriesViewModel, val kind: Int) : (Series) -> Unit {
    override fun invoke(series: Series) {
        viewModel.selectSeries(series)
    }
}
