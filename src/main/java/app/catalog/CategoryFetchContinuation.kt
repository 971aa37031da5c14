package app.catalog

import app.model.ImdbRating
import app.model.Series
import app.model.SeriesDetail

class CategoryFetchContinuation {
    // Falls back to the series title when the detail has no original title; any failure yields null.
    suspend fun fetchImdbRating(viewModel: SeriesDetailViewModel, series: Series, detail: SeriesDetail): ImdbRating? {
        return runCatching {
            viewModel.repository.getImdbRating(
                series.name,
                detail.originalTitle ?: series.title,
                detail.releaseYear,
                detail.imdbId,
            )
        }.getOrNull()
    }

    // A failed lookup is stored as an empty cast.
    suspend fun loadCast(viewModel: SeriesDetailViewModel, series: Series, detail: SeriesDetail) {
        val cast = runCatching { viewModel.repository.fetchCast(series, detail.cast) }.getOrDefault(emptyList())
        viewModel.updateSeries(series.id) { it.copy(cast = cast) }
        // Reached even when the cast lookup failed, so details are marked loaded on every path.
        viewModel.markDetailsLoaded(series.id)
    }
}
