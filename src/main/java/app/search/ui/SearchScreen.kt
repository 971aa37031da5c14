/*
 * Builds the search page from three SearchViewModel flows: the query text, the search state and
 * the stored history. The top row holds a back button and the query field. The field's search key
 * passes the current query to submit and then runs a MultiActionHandler on the view model and
 * keyboard. Below that, the state decides what shows: a spinner, a message when offline or on
 * error, the grouped results, or, in any other state, the history list with its clear button. The
 * local confirmClear flag ties that button to the confirmation dialog, whose confirm clears the
 * history repository and closes the dialog. The private helpers section, header and ResultRow
 * build the plain text rows shared by the channel results and the history.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.catalog.SearchError
import app.catalog.SearchLoading
import app.catalog.SearchOffline
import app.catalog.SearchResults
import app.catalog.SearchViewModel
import app.model.Channel
import app.ui.theme.AppColors
import com.dortedor.lovercast.R
import org.koin.compose.viewmodel.koinViewModel

/**
 * Global search over channels, movies and series. Typing edits the query; the keyboard's search
 * key submits it and stores it in the history, whose terms show while nothing is searched and
 * search again when tapped; the history can be cleared after a confirmation.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onChannelClick: (Any?) -> Unit,
    onMovieClick: (Any?) -> Unit,
    onSeriesClick: (Any?) -> Unit,
    viewModel: SearchViewModel = koinViewModel(),
) {
    val query by viewModel.query.collectAsState()
    val state by viewModel.uiState.collectAsState()
    // Starts as an empty list until the history flow first emits, so neither the clear button nor
    // any term shows before then.
    val history by viewModel.searchHistory.collectAsState(emptyList())
    val keyboard = LocalSoftwareKeyboardController.current
    // One instance serves both the search key and the history taps, and each call passes the term
    // to search.
    val submit = TermActionLambda(viewModel, 0)
    // Remembered across recompositions; true shows the confirmation dialog drawn after the column.
    var confirmClear by remember { mutableStateOf(false) }
    // Resolved in a fixed order, so index 0 titles the channels, 1 the movies and 2 the series in
    // the results below.
    val titles = listOf(R.string.search_channels, R.string.tab_movies, R.string.tab_series).map { stringResource(it) }

    Column(Modifier.fillMaxSize().background(Color(0xFF0E0E14))) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { SearchCloseIconSingleton() }
            // The clear icon appears only for a non-empty query, and it empties the query through
            // onQueryChanged, the same path that typing uses.
            TextField(
                value = query,
                onValueChange = viewModel::onQueryChanged,
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.shortcut_search)) },
                trailingIcon = if (query.isEmpty()) null else {
                    { IconButton(onClick = { viewModel.onQueryChanged("") }) { SearchClearIconSingleton() } }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    submit(query)
                    MultiActionHandler(viewModel, keyboard, 0)()
                }),
            )
        }
        // Copied into a local so the branches can smart cast it, since a delegated property cannot
        // be smart cast.
        when (val current = state) {
            SearchLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is SearchOffline -> Text(current.message, Modifier.padding(16.dp), color = Color.White)
            is SearchError -> Text(current.message, Modifier.padding(16.dp), color = Color.White)
            is SearchResults -> LazyColumn(Modifier.fillMaxSize()) {
                // Channels show as plain text rows of their names, and a click passes the Channel
                // object itself to onChannelClick.
                section(titles[0], current.channels, { (it as Channel).name }, onChannelClick)
                // The movies and the series stand in the first commit's poster rows; no title is marked.
                if (current.movies.isNotEmpty()) {
                    header(titles[1])
                    item { SearchResultsRow(current, emptySet(), KeyboardHidingItemClick(keyboard, onMovieClick, 0))(currentComposer, 0) }
                }
                // As with the movies, the series header and row are added only when there are
                // series, so an empty group leaves no title behind.
                if (current.series.isNotEmpty()) {
                    header(titles[2])
                    item { SearchResultsLazyRow(current, emptySet(), KeyboardHidingItemClick(keyboard, onSeriesClick, 1))() }
                }
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // The clear button is offered only when there is history to clear.
                if (history.isNotEmpty()) item {
                    TextButton(onClick = { confirmClear = true }, Modifier.padding(horizontal = 8.dp)) { ClearHistoryConfirmTextSingleton() }
                }
                // Tapping a past term searches it again through submit without using the
                // keyboard's search key.
                items(history) { term -> ResultRow(term) { submit(term) } }
            }
        }
    }
    // Clearing the recent searches asks first.
    if (confirmClear) AlertDialog(
        onDismissRequest = { confirmClear = false },
        text = { ClearHistoryBodyTextSingleton() },
        confirmButton = {
            TextButton(onClick = { viewModel.searchHistoryRepository.clear(); confirmClear = false }) { ClearHistoryConfirmTextSingleton() }
        },
        dismissButton = { TextButton(onClick = { confirmClear = false }) { CloseButtonTextSingleton() } },
        containerColor = AppColors.surface,
    )
}

/** A titled group of results; an empty group is left out. */
private fun <T> LazyListScope.section(title: String, items: List<T>, label: (T) -> String, onClick: (Any?) -> Unit) {
    // Returning before header keeps an empty group from leaving a lone title in the list.
    if (items.isEmpty()) return
    header(title)
    // label turns each entry into its row text, while the click hands on the entry itself, not the
    // text.
    items(items) { entry -> ResultRow(label(entry)) { onClick(entry) } }
}

private fun LazyListScope.header(title: String) {
    // The padding is 16 at the start, 12 on top, 16 at the end and 4 below, so a title sits closer
    // to its own rows than to the group above.
    item { Text(title, Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp), color = Color.White, fontWeight = FontWeight.Bold) }
}

@Composable
private fun ResultRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area around the text also takes taps, across
    // the full width of the row.
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 10.dp), color = Color.White)
}
