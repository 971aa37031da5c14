/*
 * Hosts the app's main tabbed area inside a Scaffold, driven entirely by state and callbacks
 * handed in by the caller. Three MutableState flags decide which overlay dialogs appear (release
 * notes, search, welcome), and closing the welcome dialog writes true under prefsKey in prefs. The
 * TV, movies and series tabs stay composed at all times and are shrunk to zero size when not
 * selected, while the home tab is composed only when selected and swaps between library
 * sub-screens according to filterState. Sub-screens navigate by writing filterState (plus
 * catalogStateHolder or selectedCustomList), which recomposes this function into the matching
 * branch.
 */
package app.ui.main

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.favorites.ui.CatalogFilter
import app.favorites.ui.CatalogState
import app.favorites.ui.FavoritesScreen
import app.ui.movies.MoviesScreen
import app.ui.series.seriesScreen
import app.ui.settings.savedScreen
import search.SearchDialog
import ui.catalog.AvisosScreen
import ui.catalog.CatalogScreen
import ui.catalog.CustomListDetailScreen
import ui.catalog.historyScreen
import ui.catalog.myListsScreen
import ui.catalog.watchedContentScreen
import ui.channels.TvTabScreen

/**
 * Holds no state of its own: every flag it reads or writes is a MutableState owned by the caller,
 * so closing a dialog or switching a filter lasts only as long as the caller keeps those objects.
 * selectedTab is a plain value, so a tab change needs the caller to recompose this with a new one.
 */
@Composable
fun MainTabsContainerScreen(
    onRetry: () -> Unit,
    prefs: SharedPreferences,
    prefsKey: String,
    showWelcome: MutableState<Boolean>,
    selectedTab: MainTab,
    showWhatsNew: MutableState<Boolean>,
    showSearch: MutableState<Boolean>,
    onSelectTv: (ui.channels.TvCategory) -> Unit,
    onMovieClick: (LegacyContentItem, Int) -> Unit,
    onMovieCategoryClick: (LegacyCatalogCategory) -> Unit,
    onMovieListClick: (LegacyCatalogList) -> Unit,
    onSeriesCategoryClick: (LegacyCatalogCategory) -> Unit,
    onSeriesListClick: (LegacyCatalogList) -> Unit,
    onSeriesClick: (LegacyContentItem, Int) -> Unit,
    onOpenSearch: () -> Unit,
    onItemClick: (LegacyContentItem) -> Unit,
    onPlayItem: (LegacyContentItem, Long) -> Unit,
    onMarkLastClickedIndex: (Int) -> Unit,
    isLoggedIn: Boolean,
    onOpenAccount: () -> Unit,
    isTablet: Boolean,
    bottomInset: Int?,
    listState: LazyListState,
    onSelectFavorite: (ui.catalog.MediaItem) -> Unit,
    onSelectContinue: (ui.main.ContinueItem) -> Unit,
    onSelectCategory: (LegacyCatalogCategory) -> Unit,
    onSavedItemClick: (LegacyContentItem) -> Unit,
    onSavedItemRemove: (LegacyContentItem) -> Unit,
    onHistoryItemClick: (LegacyContentItem) -> Unit,
    onNoticeMovieClick: (String, String, String, String) -> Unit,
    onNoticeSeriesClick: (String, String, String, String) -> Unit,
    filterState: MutableState<LibraryFilter>,
    catalogStateHolder: MutableState<CatalogState>,
    lastClickedIndex: MutableState<Int>,
    selectedCustomList: MutableState<String?>,
) {
    // innerPadding is applied to the content Box below; the overlays are emitted first but render
    // as dialogs in their own windows, so their place in the layout does not affect the tabs.
    Scaffold { innerPadding ->
        // Diálogos / Overlays (mostrar/ocultar por estado)
        if (showWhatsNew.value) {
            // Tapping outside, pressing back or tapping Ok all clear the same flag; the guest-only
            // callbacks of the home catalog below raise it again.
            AlertDialog(
                onDismissRequest = { showWhatsNew.value = false },
                confirmButton = {
                    TextButton(onClick = { showWhatsNew.value = false }) { Text("Ok") }
                },
                title = { Text("Novidades") },
                text = {
                    whatsNewContent(
                        listOf(
                            "Organização: menos repetição, mais clareza",
                            "Melhor leitura de informações principais",
                            "Sensação mais limpa e moderna (Material 3)"
                        )
                    )
                },
                containerColor = MaterialTheme.colorScheme.surface
            )
        }
        // The trailing lambda clears showSearch, which removes the dialog from composition on the
        // next pass.
        if (showSearch.value) {
            SearchDialog(onRetry) { showSearch.value = false }
        }
        if (showWelcome.value) {
            WhatsNewDialog {
                // The preference is written before the flag is cleared; apply() stores
                // asynchronously, so the value may not be on disk yet when the dialog disappears.
                prefs.edit().putBoolean(prefsKey, true).apply()
                showWelcome.value = false
            }
        }

        // HOME gets no extra top padding, every other tab gets 8dp on top of the Scaffold inset.
        // For example, with a 24dp top inset, MOVIES content starts at 32dp and HOME at 24dp.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .then(if (selectedTab == MainTab.HOME) Modifier else Modifier.padding(top = 8.dp))
                .fillMaxSize()
        ) {
            // As abas ficam sempre compostas; as inativas ficam com tamanho zero
            // TV
            TvTabScreen(
                onSelectTv,
                if (selectedTab == MainTab.TV) Modifier.fillMaxSize() else Modifier.requiredSize(0.dp),
                null,
                null,
                null
            )
            // Same visibility rule as the TV tab, so state remembered inside the screen is kept
            // while another tab is shown.
            MoviesScreen(
                if (selectedTab == MainTab.MOVIES) Modifier.fillMaxSize() else Modifier.requiredSize(0.dp),
                null,
                null,
                onMovieClick,
                onMovieCategoryClick,
                onMovieListClick
            )
            // The callback order differs from MoviesScreen: here the item click comes last, after
            // the category and list callbacks.
            seriesScreen(
                if (selectedTab == MainTab.SERIES) Modifier.fillMaxSize() else Modifier.requiredSize(0.dp),
                null,
                null,
                onSeriesCategoryClick,
                onSeriesListClick,
                onSeriesClick
            )

            // Unlike the three tabs above, HOME leaves composition when deselected, so state
            // remembered inside its sub-screens is dropped; filterState belongs to the caller, so
            // the last chosen sub-screen returns with the tab.
            if (selectedTab == MainTab.HOME) {
                when (filterState.value) {
                    LibraryFilter.ALL -> {
                        // The first callback stores the CatalogState it receives before switching
                        // to FAVORITES, because FavoritesScreen reads catalogStateHolder.value;
                        // the other navigation lambdas only change the filter.
                        CatalogScreen(
                            Modifier.fillMaxSize(),
                            { state ->
                                catalogStateHolder.value = state
                                filterState.value = LibraryFilter.FAVORITES
                            },
                            { filterState.value = LibraryFilter.CONTINUE },
                            { filterState.value = LibraryFilter.SAVED },
                            { filterState.value = LibraryFilter.HISTORY },
                            { filterState.value = LibraryFilter.WATCHED },
                            { filterState.value = LibraryFilter.MY_LISTS },
                            onOpenSearch,
                            onItemClick,
                            onPlayItem,
                            { onMarkLastClickedIndex(lastClickedIndex.value) },
                            {
                                // Logged-in users pass the current lastClickedIndex to
                                // onMarkLastClickedIndex; guests get the release-notes dialog
                                // instead.
                                if (isLoggedIn) {
                                    onMarkLastClickedIndex(lastClickedIndex.value)
                                } else {
                                    showWhatsNew.value = true
                                }
                            },
                            {
                                // Same guard as the previous callback.
                                if (isLoggedIn) {
                                    onMarkLastClickedIndex(lastClickedIndex.value)
                                } else {
                                    showWhatsNew.value = true
                                }
                            },
                            {
                                // Only logged-in users reach onOpenAccount; guests see the
                                // release-notes dialog.
                                if (isLoggedIn) {
                                    onOpenAccount()
                                } else {
                                    showWhatsNew.value = true
                                }
                            },
                            isLoggedIn,
                            isTablet,
                            onRetry,
                            bottomInset,
                            listState,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    // FAVORITES and CONTINUE share one screen and differ only in the CatalogFilter
                    // handed to it.
                    LibraryFilter.FAVORITES, LibraryFilter.CONTINUE -> {
                        // Only FAVORITES and CONTINUE can reach this point; the remaining arms
                        // exist because a when used as a value must cover every case.
                        val catalogFilter = when (filterState.value) {
                            LibraryFilter.ALL -> CatalogFilter.ALL
                            LibraryFilter.FAVORITES -> CatalogFilter.FAVORITES_ONLY
                            LibraryFilter.CONTINUE -> CatalogFilter.CONTINUE_ONLY
                            LibraryFilter.SAVED -> CatalogFilter.ALL
                            LibraryFilter.HISTORY -> CatalogFilter.ALL
                            LibraryFilter.WATCHED -> CatalogFilter.ALL
                            LibraryFilter.MY_LISTS -> CatalogFilter.ALL
                            LibraryFilter.CUSTOM_LIST -> CatalogFilter.ALL
                            LibraryFilter.NOTIFICATIONS -> CatalogFilter.ALL
                        }
                        // catalogStateHolder.value is whatever the ALL catalog last stored;
                        // reaching CONTINUE directly from ALL passes the state from the last
                        // FAVORITES entry, or the caller's initial value if FAVORITES was never
                        // opened.
                        FavoritesScreen(
                            onSelectFavorite,
                            onSelectContinue,
                            onSelectTv,
                            onSelectCategory,
                            onItemClick,
                            isLoggedIn,
                            isTablet,
                            onRetry,
                            catalogFilter,
                            catalogStateHolder.value,
                            { filterState.value = LibraryFilter.ALL },
                            null
                        )
                    }
                    // Every library sub-screen's back callback returns to ALL, except the custom
                    // list detail, which returns to MY_LISTS.
                    LibraryFilter.SAVED -> {
                        savedScreen(
                            { filterState.value = LibraryFilter.ALL },
                            onSavedItemClick,
                            onSavedItemRemove,
                            showTopBar = false,
                            isTablet = isTablet,
                            onRetry = onRetry
                        )
                    }
                    LibraryFilter.HISTORY -> {
                        historyScreen(
                            { filterState.value = LibraryFilter.ALL },
                            onHistoryItemClick,
                            Modifier.fillMaxSize(),
                            null
                        )
                    }
                    LibraryFilter.WATCHED -> {
                        watchedContentScreen(
                            { filterState.value = LibraryFilter.ALL },
                            onSelectFavorite,
                            onSelectContinue,
                            Modifier.fillMaxSize(),
                            null,
                            null
                        )
                    }
                    LibraryFilter.MY_LISTS -> {
                        myListsScreen(
                            { filterState.value = LibraryFilter.ALL },
                            { listId: String ->
                                selectedCustomList.value = listId
                                // The list id is stored before the filter changes, so when
                                // CUSTOM_LIST composes, selectedCustomList already holds it.
                                filterState.value = LibraryFilter.CUSTOM_LIST
                            },
                            Modifier.fillMaxSize(),
                            null
                        )
                    }
                    LibraryFilter.CUSTOM_LIST -> {
                        val customListId = selectedCustomList.value
                        if (customListId == null) {
                            // With no stored id, the filter is rewritten during composition, which
                            // triggers a recomposition that shows the lists screen instead of an
                            // empty detail.
                            filterState.value = LibraryFilter.MY_LISTS
                        } else {
                            // Its back callback goes to MY_LISTS while keeping selectedCustomList,
                            // so the id stays until another list is picked.
                            CustomListDetailScreen(
                                customListId,
                                { filterState.value = LibraryFilter.MY_LISTS },
                                onSelectFavorite,
                                onSelectContinue,
                                Modifier.fillMaxSize(),
                                null,
                                null
                            )
                        }
                    }
                    LibraryFilter.NOTIFICATIONS -> {
                        // The notice callbacks are forwarded unchanged with their four String
                        // arguments.
                        AvisosScreen(
                            { filterState.value = LibraryFilter.ALL },
                            onSelectFavorite,
                            onSelectContinue,
                            onNoticeMovieClick,
                            onNoticeSeriesClick,
                            Modifier.fillMaxSize(),
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders a semibold heading above a single Text that holds all items.
 */
@Composable
private fun whatsNewContent(items: List<String>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = "Agora o app está mais limpo",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold
        )

        Text(
            text = items.joinToString(separator = "\n") { "• $it" },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
