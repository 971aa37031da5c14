/*
 * Keeps fixed composable lambdas in one object, so each is created once and shared instead of
 * being rebuilt at every call site. The RowScope lambdas fill button slots with text colored by
 * getTealAccent(). The LazyItemScope lambdas fill lazy-list items with a section header or with
 * MoviesHeader.
 */
package app.ui.movies

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

internal object ComposableSingletonLambdas {
    @JvmField internal val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_cancel),
            color = getTealAccent()
        )
    }

    @JvmField internal val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vod_retry),
            color = getTealAccent()
        )
    }

    /**
     * Each of the six section headers passes null as SectionHeader's second argument. Only the
     * string resource differs between them.
     */
    @JvmField internal val ratingHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.detail_section_rating), null)
    }

    @JvmField internal val directorHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.detail_section_director), null)
    }

    @JvmField internal val castHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.detail_section_cast), null)
    }

    @JvmField internal val videosHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.detail_section_videos), null)
    }

    @JvmField internal val genresHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.detail_section_genres), null)
    }

    @JvmField internal val recommendationsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.detail_section_recommendations), null)
    }

    /**
     * Renders the same text and color as retryButtonLambda, but is kept as a separate field.
     */
    @JvmField internal val moviesRetryLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vod_retry),
            color = getTealAccent()
        )
    }

    @JvmField internal val moviesTitleLambda: @Composable LazyItemScope.() -> Unit = {
        MoviesHeader()
    }
}
