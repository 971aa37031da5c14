/*
 * Horizontal lazy row of search results, padded 16dp at each side with 10dp gaps, whose item
 * content comes from LazyItemsBuilder built with the constant 1.
 */
package app.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.catalog.SearchResults

class SearchResultsLazyRow(
    val searchResults: SearchResults,
    val selectedItems: Set<Any?>,
    val onItemClick: (Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = remember(searchResults, selectedItems, onItemClick) {
                // The selection set is cast unchecked to Set<String>, so element types are not
                // verified here.
                LazyItemsBuilder(searchResults, selectedItems as Set<String>, onItemClick, 1) as LazyListScope.() -> Unit
            }
        )
    }
}
