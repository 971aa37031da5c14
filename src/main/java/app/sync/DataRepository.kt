package app.sync

import app.model.Series
import kotlinx.coroutines.flow.Flow

/**
 * The series repository that the view models, the worker and the catalogue counts take;
 * AggregatingSeriesRepository implements it.
 */
interface DataRepository {
    /** The series of one category; a null category id selects every series. */
    fun getAllSeries(categoryId: String?): Flow<List<Series>>
}
