/*
 * Maps an integer id to one piece of series-screen UI, so each label or section header is an
 * instance of the same class rather than a separate lambda. The content lambda switches on id each
 * time it is composed. The companion ties ids 0 to 9 to named instances, and any id outside 0..8
 * falls back to SeriesHeader.
 */
package app.ui.series

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

class SeriesComposables2(private val id: Int) {

    // Receives a RowScope for the button labels (0, 1, 8) and a LazyItemScope for the rest
    val content: @Composable (Any?) -> Unit = {
        when (id) {
            0 -> Text(
                text = stringResource(R.string.common_cancel),
                color = SeriesTeal
            )

            // Ids 1 and 8 show the same vod_retry string and differ only in color: SeriesTeal here
            // and TealAccent below.
            1 -> Text(
                text = stringResource(R.string.vod_retry),
                color = SeriesTeal
            )

            2 -> DetailSectionHeader(stringResource(R.string.detail_section_rating))
            3 -> DetailSectionHeader(stringResource(R.string.detail_section_episodes))
            4 -> DetailSectionHeader(stringResource(R.string.detail_section_cast))
            5 -> DetailSectionHeader(stringResource(R.string.detail_section_videos))
            6 -> DetailSectionHeader(stringResource(R.string.detail_section_genres))
            7 -> DetailSectionHeader(stringResource(R.string.detail_section_recommendations))
            8 -> Text(
                text = stringResource(R.string.vod_retry),
                color = TealAccent
            )

            else -> SeriesHeader()
        }
    }

    companion object {

        val cancelLabel = SeriesComposables2(0)
        val retryLabel = SeriesComposables2(1)
        val ratingHeader = SeriesComposables2(2)
        val episodesHeader = SeriesComposables2(3)
        val castHeader = SeriesComposables2(4)
        val videosHeader = SeriesComposables2(5)
        val genresHeader = SeriesComposables2(6)
        val recommendationsHeader = SeriesComposables2(7)

        val seriesRetryLabel = SeriesComposables2(8)
        /**
         * Id 9 matches no branch, so this instance renders SeriesHeader through the else case.
         */
        val seriesFooter = SeriesComposables2(9)
    }
}
