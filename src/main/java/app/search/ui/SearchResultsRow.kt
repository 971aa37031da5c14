/*
 * Composes one horizontally scrolling row of search results with 16dp side padding and 10dp gaps.
 * The row's item content is a LazyItemsBuilder in mode 0, which lays out value.movies. It is kept
 * in the composer's remembered slot and rebuilt only when value, key or object changes. Trace
 * events bracket the work when tracing is active.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import app.catalog.SearchResults
import app.ui.layout.ArrangementFactory

class SearchResultsRow(
    val value: SearchResults,
    val key: Set<String>,
    val `object`: (Any?) -> Any?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, groupId: Int) {
        // Work is skipped only if the low two bits of groupId equal 2 and the composer is
        // skipping, so groupId 6 (binary 110) can skip while 5 (binary 101) always recomposes.
        if ((groupId and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1939824729,
                    groupId,
                    -1,
                    "com.dortedor.lovercast.android.ui.search.SearchResultsContent.<anonymous>.<anonymous> (SearchScreen.kt:851)"
                )
            }
            val paddingValues = PaddingValues(horizontal = 16.dp)
            val horizontal = ArrangementFactory.spacedBy(10, Arrangement, composer, 1816184051)
            val changedInstance = composer.changedInstance(value)
            val value = value
            val key = key
            // Kotlin's Boolean or doesn't short-circuit, so all three checks run on every pass.
            val changed =
                changedInstance or composer.changedInstance(key) or composer.changed(`object`)
            var content = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing remembered yet, as on first composition.
            if (changed || content === Composer.Empty) {
                content = LazyItemsBuilder(value, key, `object`, 0)
                composer.updateRememberedValue(content)
            }
            composer.endReplaceGroup()
            val row: @Composable () -> Unit = {
            LazyRow(
                contentPadding = paddingValues,
                horizontalArrangement = horizontal,
                content = content as LazyListScope.() -> Unit
            )
            }
            // LazyRow is drawn through a composable lambda invoked with this composer.
            (row as Any as (Composer, Int) -> Unit).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
