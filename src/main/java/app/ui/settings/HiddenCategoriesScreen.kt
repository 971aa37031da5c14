/*
 * Builds a settings screen for viewing, hiding, ordering and editing categories across TV, movie
 * and series tabs, fed by CategoriesViewModel's three state flows. The screen collects all three
 * states, picks one by the selected tab index and passes it to ReorderableCategoriesList. That
 * list draws a loading, error or item view and routes toggle, move and drag-end events back to
 * view model methods. Remembered screen state drives every dialog: create, rename and delete, plus
 * a confirmation that holds a global action until the user confirms it. TabSelector draws the tabs
 * and dims those whose state is an error, and those tabs show PlaceholderContent instead of a
 * list.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.catalog.CatalogState2
import app.catalog.CategoriesError
import app.catalog.CategoriesLoading
import app.catalog.CategoriesSuccess
import app.catalog.CategoriesViewModel
import app.model.LiveCategory
import app.ui.common.TextInputDialog
import sh.calvin.reorderable.rememberReorderableLazyListState
import com.dortedor.lovercast.R
import org.koin.androidx.compose.koinViewModel

/**
 * Management screen for hidden / custom categories.
 *
 * Features:
 *  - Rounded tab selector: TV / Películas / Series
 *  - Custom categories with add button and rename/delete actions
 *  - Drag-and-drop ordering of the categories of the active tab
 *  - "Ocultar todas" / "Mostrar todas" global actions
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HiddenCategoriesScreen(
    onBack: () -> Unit,
    isEditing: Boolean,
    viewModel: CategoriesViewModel = koinViewModel()
) {
    // Each collectAsState recomposes the screen when its flow emits. All three are collected
    // whatever tab is selected, so the unavailable-tab set below can always be derived from the
    // movie and series states.
    val categoriesState by viewModel.liveState.collectAsState()
    val movieListsState by viewModel.movieState.collectAsState()
    val seriesListsState by viewModel.seriesState.collectAsState()

    // 0 = TV, 1 = Películas, 2 = Series
    var selectedTab      by remember { mutableIntStateOf(0) }
    // reorderMode is a local toggle driven by the Edit button. It is ORed with the isEditing
    // parameter when passed to the list, so either one turns editing on.
    var reorderMode      by remember { mutableStateOf(false) }
    // Controls the overflow DropdownMenu; each menu item resets it before staging its action.
    var menuExpanded     by remember { mutableStateOf(false) }

    // Read once per composition so the action icons, the info icon and the selected tab all use
    // the same accent.
    val accentPrimary = MaterialTheme.colorScheme.primary

    // Global actions act on the categories of the active tab.
    val showAllAction = when (selectedTab) {
        // These are bound method references, not calls: nothing runs until the confirmation dialog
        // invokes the reference stored in pendingAction. For example, on tab 2 "Mostrar todas"
        // stores viewModel::showAllSeries.
        1 -> viewModel::showAllVod
        2 -> viewModel::showAllSeries
        else -> viewModel::showAll
    }
    // Recomputed on every recomposition, so switching tabs changes what the menu will stage. A
    // pendingAction that is already set keeps the reference captured at click time.
    val hideAllAction = when (selectedTab) {
        1 -> viewModel::hideAllVod
        2 -> viewModel::hideAllSeries
        else -> viewModel::hideAll
    }

    // Global action waiting for confirmation.
    var pendingAction    by remember { mutableStateOf<(() -> Unit)?>(null) }
    // Opens the dialog that explains the drag gesture, from the info button beside the hint row.
    var showInfoDialog   by remember { mutableStateOf(false) }
    // Only reachable from the Add button, which appears only on tab 0.
    var showCreateDialog by remember { mutableStateOf(false) }
    // A non-null value both opens the rename dialog and carries the category to act on; setting it
    // back to null closes the dialog. deleteTarget below works the same way.
    var renameTarget     by remember { mutableStateOf<LiveCategory?>(null) }
    var deleteTarget     by remember { mutableStateOf<LiveCategory?>(null) }
    // Hoisted here so the scroll-reset effect drives the same LazyListState the list uses. The one
    // state object is shared by all three tabs.
    val listState        = rememberLazyListState()
    // Set after creating a category; the next list update scrolls back to the top.
    var pendingScrollReset by remember { mutableStateOf(false) }

    // Scroll to top once the list has been updated so the user sees the new category.
    LaunchedEffect(categoriesState) {
        // The effect is keyed on categoriesState, so it restarts on every live-state emission. The
        // flag makes it act only on the first success after a create. Loading or error emissions
        // leave the flag set, so a later success still scrolls.
        if (pendingScrollReset && categoriesState is CategoriesSuccess) {
            // Cleared before scrolling so that later emissions, such as hiding a category, do not
            // jump back to the top.
            pendingScrollReset = false
            // scrollToItem suspends inside the effect's coroutine and jumps to the first item
            // without animating.
            listState.scrollToItem(0)
        }
    }

    // ── Dialogs ──────────────────────────────────────────────────────────────

    if (showCreateDialog) {
        // Setting the flag in the same confirm handler as the create request lets the effect above
        // scroll to the top when the updated live list arrives.
        TextInputDialog(
            title = stringResource(R.string.custom_cat_new_title),
            confirmText = stringResource(R.string.custom_cat_create),
            onConfirm = { name ->
                viewModel.createCategory(name)
                pendingScrollReset = true
                showCreateDialog = false
            },
            onDismiss = { showCreateDialog = false }
        )
    }

    // The dialog is prefilled with the current name, and the view model receives the original
    // category object together with the edited text.
    renameTarget?.let { cat ->
        TextInputDialog(
            title = stringResource(R.string.custom_cat_rename_title),
            confirmText = stringResource(R.string.custom_cat_save),
            initialText = cat.name,
            onConfirm = { newName ->
                viewModel.renameCategory(cat, newName)
                renameTarget = null
            },
            onDismiss = { renameTarget = null }
        )
    }

    // Confirming calls deleteCategory directly; dismissing by button or outside tap only clears
    // the target.
    deleteTarget?.let { cat ->
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteCategory(cat)
                    deleteTarget = null
                }) { Text("Eliminar") }
            },
            dismissButton = {
                TextButton(onClick = { deleteTarget = null }) {
                    Text(stringResource(R.string.custom_cat_cancel))
                }
            },
            title = { Text("Eliminar categoría") },
            text = { Text("¿Eliminar \"${cat.name}\"?") },
            containerColor = Color(0xFF1A1F2E),
            titleContentColor = Color.White,
            textContentColor = Color.White.copy(alpha = 0.8f)
        )
    }

    // A non-null pendingAction shows this dialog. Confirm invokes the action and then clears it;
    // dismiss or an outside tap clears it without running it.
    if (pendingAction != null) {
        AlertDialog(
            onDismissRequest = { pendingAction = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingAction?.invoke()
                    pendingAction = null
                }) { Text("Confirmar") }
            },
            dismissButton = {
                TextButton(onClick = { pendingAction = null }) {
                    Text(stringResource(R.string.custom_cat_cancel))
                }
            },
            title = { Text("¿Estás seguro?") },
            text = { Text("La acción se aplicará a todas las categorías de esta pestaña.") },
            containerColor = Color(0xFF1A1F2E),
            titleContentColor = Color.White,
            textContentColor = Color.White.copy(alpha = 0.8f)
        )
    }

    // This dialog only explains the gesture and changes no state other than its own visibility.
    if (showInfoDialog) {
        AlertDialog(
            onDismissRequest = { showInfoDialog = false },
            confirmButton = {
                TextButton(onClick = { showInfoDialog = false }) { Text("Entendido") }
            },
            title = { Text("Reordenar categorías") },
            text = { Text("Mantén pulsada una categoría y arrástrala para cambiar su posición.") },
            containerColor = Color(0xFF1A1F2E)
        )
    }

    // ── Layout ───────────────────────────────────────────────────────────────

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Categorías") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (selectedTab == 0) {
                        // Add appears only on the TV tab, so custom categories are created among
                        // live categories only, which is why the scroll effect watches only the
                        // live state.
                        IconButton(onClick = { showCreateDialog = true }) {
                            Icon(Icons.Filled.Add, contentDescription = null, tint = accentPrimary)
                        }
                    }
                    IconButton(onClick = { reorderMode = !reorderMode }) {
                        // The tint reflects reorderMode alone, not the isEditing parameter, so
                        // editing can be active while the icon looks off.
                        Icon(
                            Icons.Filled.Edit,
                            contentDescription = null,
                            tint = if (reorderMode) accentPrimary else LocalContentColor.current
                        )
                    }
                    Box {
                        // The Box anchors the DropdownMenu to this overflow button.
                        IconButton(onClick = { menuExpanded = true }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false }
                        ) {
                            // Closes the menu, then stages the hide-all reference for the active
                            // tab. The confirmation dialog appears on the next recomposition, and
                            // the action itself has not run yet.
                            DropdownMenuItem(
                                text = { Text("Ocultar todas") },
                                onClick = {
                                    menuExpanded = false
                                    pendingAction = hideAllAction
                                }
                            )
                            DropdownMenuItem(
                                text = { Text("Mostrar todas") },
                                onClick = {
                                    menuExpanded = false
                                    pendingAction = showAllAction
                                }
                            )
                        }
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        val unavailableTabs = buildSet {
            // Only movie and series errors mark a tab unavailable. A TV error is not in the set,
            // so the TV tab shows the list's own error text instead of the placeholder.
            if (movieListsState is CategoriesError) add(1)
            if (seriesListsState is CategoriesError) add(2)
        }
        // Uses the same index mapping as the actions: 1 gives movies, 2 gives series, and any
        // other index, including 0, gives live categories.
        val tabState = when (selectedTab) {
            1 -> movieListsState
            2 -> seriesListsState
            else -> categoriesState
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // TabSelector only reports clicks; the selected index lives in this screen. One
            // background is passed, so tab 0 gets accentPrimary and tabs 1 and 2 fall back to
            // colorScheme.primary, which is the same color here.
            TabSelector(
                tabs = arrayListOf("TV", "Películas", "Series"),
                selectedIndex = selectedTab,
                onTabSelected = { selectedTab = it },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                unavailableIndices = unavailableTabs,
                selectedBackgrounds = listOf(accentPrimary)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight pushes the info button to the end of the row. The hint text is shown
                // whether or not editing is on.
                Text(
                    text = "Arrastra para reordenar",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                IconButton(onClick = { showInfoDialog = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null, tint = accentPrimary)
                }
            }
            // The weight limits the box to the height left by the tabs and hint row, which the
            // fillMaxSize content inside relies on.
            Box(modifier = Modifier.weight(1f)) {
                // An unavailable tab shows the placeholder no matter which state it holds.
                if (selectedTab in unavailableTabs) {
                    PlaceholderContent()
                } else {
                    // All tabs send toggles, moves and drag ends to the same view model methods.
                    // Rename and delete only set the dialog targets above.
                    ReorderableCategoriesList(
                        state = tabState,
                        onToggleHidden = viewModel::toggleHidden,
                        isEditing = isEditing || reorderMode,
                        onReorder = viewModel::moveCategory,
                        onDragEnd = viewModel::saveOrder,
                        onRename = { renameTarget = it },
                        onDelete = { deleteTarget = it },
                        lazyListState = listState
                    )
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PlaceholderContent() {
    // Centered fill-size text, shown for the tabs listed in unavailableTabs.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.hidden_coming_soon),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun ReorderableCategoriesList(
    state: CatalogState2,
    onToggleHidden: (LiveCategory) -> Unit,
    isEditing: Boolean,
    onReorder: (Int, Int) -> Unit,
    onDragEnd: (LiveCategory) -> Unit,
    onRename: ((LiveCategory) -> Unit)? = null,
    onDelete: ((LiveCategory) -> Unit)? = null,
    lazyListState: LazyListState? = null
) {
    // Each branch fills the whole parent, so switching between loading, error and list keeps the
    // layout size the same.
    when (state) {
        is CategoriesLoading -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator(color = MaterialTheme.colorScheme.primary) }

        is CategoriesError -> Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) { Text(text = "No se pudieron cargar las categorías.", color = MaterialTheme.colorScheme.error) }

        is CategoriesSuccess -> {
            // Falls back to a list state remembered here when the caller passes none;
            // HiddenCategoriesScreen always passes its own.
            val listState = lazyListState ?: rememberLazyListState()

            // The library calls this lambda while a dragged item passes over another, with from
            // and to item infos. Their LazyColumn positions go to onReorder; for example, dragging
            // the third row above the first gives onReorder(2, 0).
            val reorderState = rememberReorderableLazyListState(listState) { from, to ->
                onReorder(from.index, to.index)
            }

            // The LazyColumn must use the same listState given to the reorder state so the library
            // can map drag positions to items.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Row rendering, drag handles and drag-end reporting are delegated to
                // categoryListItems, along with the reorder state built above.
                categoryListItems(
                    items = state.categories,
                    reorderState = reorderState,
                    isEditing = isEditing,
                    onToggleHidden = onToggleHidden,
                    onRename = onRename,
                    onDelete = onDelete,
                    onDragEnd = onDragEnd
                )
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────

/**
 * Tab selector styled as a segmented control.
 *
 * selectedBackgrounds[i] is the accent color shown when tab i is selected.
 * Pass null (or omit trailing entries) to fall back to colorScheme.primary.
 */
@Composable
fun TabSelector(
    tabs: ArrayList<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier,
    // Indices whose label is shown dimmed
    unavailableIndices: Set<Int>,
    // Per-tab accent colors
    selectedBackgrounds: List<Color?>
) {
    // clip comes before padding, so the 4dp inset lies inside the rounded shape around the
    // buttons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .padding(4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Each label becomes one button, and weight(1f) gives every button an equal share of the
        // width.
        tabs.forEachIndexed { index, label ->
            val isSelected    = index == selectedIndex
            val isUnavailable = index in unavailableIndices
            // getOrElse yields null for indices past the list's end, and an explicit null entry
            // does the same; both fall back to primary. For example, with one color, index 2
            // yields null, so primary is used.
            val bgColor       = selectedBackgrounds.getOrElse(index) { null }
                ?: MaterialTheme.colorScheme.primary
            // Selection wins over unavailability: a selected unavailable tab uses onPrimary at
            // full alpha, and only unselected unavailable tabs are dimmed to 35% alpha.
            val contentColor  = when {
                isSelected    -> MaterialTheme.colorScheme.onPrimary
                isUnavailable -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f)
                else          -> MaterialTheme.colorScheme.onSurfaceVariant
            }
            // Unselected tabs get a transparent container, and a null elevation removes the
            // shadow. Unavailable tabs stay clickable and still report their index.
            Button(
                onClick = { onTabSelected(index) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isSelected) bgColor else Color.Transparent,
                    contentColor   = contentColor
                ),
                elevation = null
            ) {
                // Bold weight marks the selection in addition to the background color.
                Text(
                    text = label,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                )
            }
        }
    }
}
