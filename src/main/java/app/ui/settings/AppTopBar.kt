package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/**
 * The settings pages' top bar: the page title [nav] and each page's own back icon [backIcon]; the
 * legal page's arrow where a page has none of its own; [actions] at its end.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AppTopBar(nav: String, onBack: () -> Unit, backIcon: Function2<*, *, *> = BackIconComposables.backIconLambda, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(nav) },
        navigationIcon = {
            IconButton(onClick = onBack, content = backIcon as @Composable () -> Unit)
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
        ),
    )
}
