package androidx.compose.foundation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.LiveTvViewModel
import app.model.LiveCategory

/**
 * R8's group of app lambdas in this slot (kinds 22, 24, 29); only kind 22 is written: the
 * hidden-channels page's row of category chips, the selected one marked, a tap selecting it.
 */
class k(private val items: State<*>, private val owner: Any, private val selection: State<*>, private val kind: Int) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val categories = items.value as List<LiveCategory>
        val viewModel = owner as LiveTvViewModel
        scope.items(categories.size) { index ->
            val category = categories[index]
            FilterChip(
                selected = category == selection.value,
                onClick = { viewModel.selectCategory(category) },
                label = { Text(category.name) },
                modifier = Modifier.padding(horizontal = 4.dp)
            )
        }
    }
}
