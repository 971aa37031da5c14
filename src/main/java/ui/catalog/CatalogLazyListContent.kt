/*
 * Fills a lazy list with one entry per catalog item, building the keys, content types and row
 * content from the same list. Mode 0 and any other value pass different codes to those helpers and
 * pick row variant 0 or 1.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyListScope
import com.dortedor.lovercast.android.app.catalog.CatalogViewModel
import com.dortedor.lovercast.android.app.model.CatalogItem
import com.dortedor.lovercast.android.ui.lazylist.ListItemKey

/**
 * Contenido de la LazyColumn del catálogo; [mode] elige la variante de fila
 * que se usa para cada item.
 */
internal class CatalogLazyListContent(private val items: List<CatalogItem>, private val itemContent: (CatalogItem) -> Unit, private val viewModel: CatalogViewModel, private val mode: Int) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (mode) {
            // The entry count is the list size, so keys, types and rows index the same items; an
            // empty list adds no entries.
            0 -> scope.items(items.size, key = ListItemKey(androidx.compose.ui.text.font.a_2(22), items, 13), contentType = ListItemContentType(items, 7), itemContent = CatalogItemRow(items, itemContent, viewModel, 0))
            else -> scope.items(items.size, key = ListItemKey(androidx.compose.ui.text.font.a_2(21), items, 14), contentType = ListItemContentType(items, 8), itemContent = CatalogItemRow(items, itemContent, viewModel, 1))
        }
    }
}
