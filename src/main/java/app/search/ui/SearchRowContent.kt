/*
 * Composes a horizontally scrolling row with 16dp side padding and 12dp gaps, whose items come
 * from an ActionCallback built in mode 10 over itemId and itemState. The callback is remembered in
 * the composer and rebuilt when either input changes, and the row is emitted by calling LazyRow
 * directly. When groupId's low two bits are 2 and the composer is skipping, the body is skipped.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import app.catalog.SearchResults
import app.ui.layout.ArrangementFactory
import app.ui.movies.ActionCallback

class SearchRowContent(
    val itemId: SearchResults,
    val itemState: (Any?) -> Any?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, groupId: Int) {
        if (groupId and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1771776176,
                    groupId,
                    -1,
                    "com.dortedor.lovercast.android.ui.search.SearchResultsContent.<anonymous>.<anonymous> (SearchScreen.kt:838)"
                )
            }
            val paddingValues = PaddingValues(horizontal = 16.dp)
            val horizontal = ArrangementFactory.spacedBy(12, Arrangement, composer, 1816164120)
            val changedInstance = composer.changedInstance(itemId)
            val itemId = itemId
            val itemState = itemState
            // itemId is checked by identity through changedInstance and itemState by equality
            // through changed, and both run because or doesn't short-circuit.
            val changed = changedInstance or composer.changed(itemState)
            var content = composer.rememberedValue()
            // Comparing with Composer.Empty catches the first composition, when no callback is
            // stored yet.
            if (changed || content == Composer.Empty) {
                content = ActionCallback(itemId, itemState, 10)
                composer.updateRememberedValue(content)
            }
            composer.endReplaceGroup()
            LazyRow(
                contentPadding = paddingValues,
                horizontalArrangement = horizontal,
                content = content as LazyListScope.() -> Unit
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
