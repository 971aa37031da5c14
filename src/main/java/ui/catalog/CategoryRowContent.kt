package ui.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.model.CustomTvCategory
import com.dortedor.lovercast.android.ui.common.CategoryChipItem
import com.dortedor.lovercast.android.ui.lazylist.ListItemKey

/**
 * Fila de categorías de la TV personalizada: con [mode] 0 arma los items de la
 * LazyRow; con 1 resuelve el nombre de la categoría elegida y lo entrega junto
 * a su id.
 */
internal class CategoryRowContent private constructor(private val mode: Int, private val onCategorySelected: (String, String) -> Unit, private val categoriesState: State<List<CustomTvCategory>>) : (Any) -> Unit {

    /**
     * The two constructors differ only in argument order, and that order alone picks mode 0 or 1.
     * Swapping the arguments changes the behavior.
     */
    constructor(categoriesState: State<List<CustomTvCategory>>, onCategorySelected: (String, String) -> Unit) : this(0, onCategorySelected, categoriesState)

    constructor(onCategorySelected: (String, String) -> Unit, categoriesState: State<List<CustomTvCategory>>) : this(1, onCategorySelected, categoriesState)

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val scope = p1 as LazyListScope
                val value = categoriesState.value
                // The category list is read once when the items are built; keys and content types
                // come from that same snapshot.
                scope.items(value.size, key = ListItemKey(androidx.compose.ui.text.font.a_2(15), value, 7), contentType = ListItemContentType(value, 3), itemContent = CategoryChipItem(value, onCategorySelected, 2))
            }
            else -> {
                val categoryId = p1 as String
                val found = categoriesState.value.firstOrNull { it.id == categoryId }
                // An id not found in the current list is still delivered, with an empty name.
                onCategorySelected.invoke(categoryId, found?.name ?: "")
            }
        }
    }
}
