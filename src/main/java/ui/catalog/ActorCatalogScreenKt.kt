/*
 * Looks up a person by name on TMDB, loads their combined credits and shows them as a three-column
 * poster grid split into a series tab and a movies tab. The load effect picks the search hit whose
 * normalized name shares the most words with the query, maps every credit through mapToActor,
 * shows the list at once, then replaces both lists with the results of
 * catalogHolder.matchWithCatalog and reports them through onResultsLoaded. Passing those results
 * back as initialResults skips the fetch. Tab and scroll positions are written to
 * LambdaRegistry.registry under the actor name when the screen leaves composition and are read
 * back on the next visit.
 */
@file:JvmName("ActorCatalogScreenKt")

package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R
import org.koin.compose.koinInject
import app.remote.dto.TmdbPersonCreditDto
import app.sync.CatalogHolder
import app.sync.CatalogLibraryStore
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.remote.TmdbService
import sync.SeriesTitleCleaner
import app.sync.TitleCleaner
import app.ui.common.collectState
import app.ui.common.MediaTabRow
import app.ui.theme.AppColors
import search.normalizeMatchKey

private val gradientStartColor = AppColors.accentStart
private val gradientEndColor = AppColors.accentEnd
private val screenBackground = AppTheme.screenBackground
private val mutedWhite = AppTheme.mutedWhite
private val tealAccent: Color
    /**
     * Read from the Material theme on each access, so it can only be used inside composition.
     */
    @Composable get() = MaterialTheme.colorScheme.primary
internal val filteredIds = arrayOf(10767, 10763, 10764, 10766).toSet()

@Composable
fun ActorCatalogScreen(
    actorName: String,
    onBack: () -> Unit,
    onMovieClick: (ActorTitle) -> Unit,
    onSeriesClick: (ActorTitle) -> Unit,
    onFavoriteClick: ((Int, String, String, String) -> Unit)?,
    onWatchLaterClick: ((Int, String, String, String) -> Unit)?,
    initialResults: ActorCatalogResults?,
    onResultsLoaded: ((ActorCatalogResults) -> Unit)?,
    modifier: Modifier = Modifier,
    catalogRemote: CatalogRemoteSource = koinInject(),
    dataRepository: DataRepository = koinInject(),
    tmdbService: TmdbService = koinInject(),
    libraryStore: CatalogLibraryStore = koinInject(),
    catalogHolder: CatalogHolder = koinInject(),
) {
    val context = LocalContext.current
    val haptics = LocalHapticFeedback.current

    // Drives the saved marker on each card; both grids query it through isSaved with a movie flag.
    val libraryEntries = collectState(libraryStore.observeLibrary())
    // Not keyed on actorName, so the selected tab carries over if the same composition is reused
    // for another person.
    val activeTab = remember { mutableStateOf(CatalogTab.SERIES) }
    // These values are keyed on actorName and start from initialResults when given, so a screen
    // opened with cached results shows them at once with no spinner and with catalog matching
    // already treated as done.
    val loading = remember(actorName) { mutableStateOf(initialResults == null) }
    val refreshing = remember(actorName) { mutableStateOf(false) }
    val catalogReady = remember(actorName) { mutableStateOf(initialResults != null) }
    val movies = remember(actorName) { mutableStateOf(initialResults?.movies ?: emptyList()) }
    val series = remember(actorName) { mutableStateOf(initialResults?.series ?: emptyList()) }
    // Saveable, so the sort choice survives recreation of the activity, but it resets to newest
    // when actorName changes.
    val sortOption = rememberSaveable(actorName) { mutableStateOf(SortOption.NEWEST) }
    var sortMenuExpanded by remember { mutableStateOf(false) }
    // One grid state per tab, so switching tabs keeps each tab's own scroll position.
    val moviesGridState = rememberLazyGridState()
    val seriesGridState = rememberLazyGridState()
    // Nullable cast: on a first visit nothing is stored and the value is null, which also turns
    // off scroll restoring.
    val savedState = remember(actorName) { LambdaRegistry.registry[actorName] as ActorCatalogSavedState? }
    // Set once the saved position has been applied, so later list changes (sorting, catalog
    // matching) do not scroll the grid back.
    var scrollRestored by remember(actorName) { mutableStateOf(false) }

    // Recomputed only when the list or sort option changes; the unsorted lists stay in movies and
    // series.
    val visibleMovies = remember(movies.value, sortOption.value) {
        sortActors(movies.value, sortOption.value)
    }
    val visibleSeries = remember(series.value, sortOption.value) {
        sortActors(series.value, sortOption.value)
    }

    // Restore the tab and scroll positions saved when the screen was last left
    LaunchedEffect(activeTab.value, visibleMovies, visibleSeries) {
        val saved = savedState ?: return@LaunchedEffect
        if (scrollRestored) return@LaunchedEffect
        // Keyed on both visible lists, so while the fetch is still running this returns early and
        // runs again once either list has items.
        if (visibleMovies.isEmpty() && visibleSeries.isEmpty()) return@LaunchedEffect
        activeTab.value = saved.tab
        // scrollToItem is only called for a tab that has items.
        if (visibleMovies.isNotEmpty()) moviesGridState.scrollToItem(saved.moviesIndex, saved.moviesOffset)
        if (visibleSeries.isNotEmpty()) seriesGridState.scrollToItem(saved.seriesIndex, saved.seriesOffset)
        scrollRestored = true
    }

    // The onDispose lambda is created once, so it reads the tab through this updated state to save
    // the tab shown at the moment of leaving rather than the one at first composition.
    val currentTab by rememberUpdatedState(activeTab.value)
    DisposableEffect(actorName) {
        onDispose {
            // Overwrites any earlier entry for the same name, so only the latest position per
            // actor is kept.
            LambdaRegistry.registry[actorName] = ActorCatalogSavedState(
                currentTab,
                moviesGridState.firstVisibleItemIndex,
                moviesGridState.firstVisibleItemScrollOffset,
                seriesGridState.firstVisibleItemIndex,
                seriesGridState.firstVisibleItemScrollOffset,
            )
        }
    }

    LaunchedEffect(actorName) {
        if (initialResults != null) return@LaunchedEffect
        val query = normalizeText(actorName)
        // maxByOrNull returns the first result among equal scores and returns a hit even when its
        // score is 0; only an empty result list leaves person null. Example: the query "tom hanks"
        // against "tom hanks jr" scores 2/3.
        val person = tmdbService.searchPerson(actorName).results
            .maxByOrNull { wordOverlapScore(query, normalizeText(it.name)) }
        // With no match both lists stay empty, so the empty state is shown instead of the spinner.
        if (person == null) {
            loading.value = false
            return@LaunchedEffect
        }
        // Only credits whose mediaType is exactly "tv" go to series; every other credit is treated
        // as a movie.
        val (tvCredits, movieCredits) = tmdbService.getPersonCombinedCredits(person.id).cast.partition { it.mediaType == "tv" }
        // Credits without a title or poster are dropped here, so the tab counts can be lower than
        // the raw credit count.
        movies.value = movieCredits.mapNotNull(::mapToActor)
        series.value = tvCredits.mapNotNull(::mapToActor)
        // Opens on movies only for a person with no series and when no saved tab will be restored.
        if (savedState == null && series.value.isEmpty() && movies.value.isNotEmpty()) {
            activeTab.value = CatalogTab.MOVIES
        }
        // Cleared before catalog matching so the unmatched list becomes visible while the second
        // phase runs.
        loading.value = false
        // Match the credits against the local catalog while the list is already shown
        refreshing.value = true
        movies.value = catalogHolder.matchWithCatalog(movies.value, catalogRemote, dataRepository, movies = true)
        series.value = catalogHolder.matchWithCatalog(series.value, catalogRemote, dataRepository, movies = false)
        refreshing.value = false
        // From here taps open the title through onMovieClick or onSeriesClick instead of the
        // pre-catalog callbacks.
        catalogReady.value = true
        onResultsLoaded?.invoke(ActorCatalogResults(movies.value, series.value))
    }

    val loadingCatalogText = stringResource(R.string.actor_loading_catalog)

    // Which callback runs depends on catalogReady and the active tab. Before matching finishes, a
    // tap goes to onFavoriteClick on the movies tab or onWatchLaterClick on the series tab, with
    // the title id, name, year and the loading message. Afterwards it goes to onMovieClick or
    // onSeriesClick.
    val onTitleClick: (ActorTitle) -> Unit = { title ->
        val movieTab = activeTab.value == CatalogTab.MOVIES
        when {
            catalogReady.value && movieTab -> onMovieClick(title)
            catalogReady.value -> onSeriesClick(title)
            movieTab -> onFavoriteClick?.invoke(title.id, title.title, title.year, loadingCatalogText)
            else -> onWatchLaterClick?.invoke(title.id, title.title, title.year, loadingCatalogText)
        }
    }

    // The movie flag comes from the active tab, so the toggle is filed under the kind of list it
    // was tapped in.
    val onLibraryToggle: (ActorTitle) -> Unit = { title ->
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        libraryStore.toggle(title, activeTab.value == CatalogTab.MOVIES)
    }

    Column(modifier = modifier.fillMaxSize().background(screenBackground)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(screenBackground)
                .statusBarsPadding()
                .height(64.dp)
                .padding(start = 6.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    actorName,
                    color = Color.White,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Box {
                IconButton(onClick = { sortMenuExpanded = true }) {
                    Icon(
                        Icons.AutoMirrored.Filled.List,
                        contentDescription = null,
                        tint = if (sortOption.value == SortOption.NEWEST) Color.White else tealAccent,
                    )
                }
                DropdownMenu(
                    expanded = sortMenuExpanded,
                    onDismissRequest = { sortMenuExpanded = false },
                    modifier = Modifier.background(AppColors.menuBackground),
                ) {
                    // One item per SortOption entry; picking one closes the menu, and the visible
                    // lists re-sort through the keyed remember blocks.
                    SortOption.entries.forEach { option ->
                        SortMenuItem(stringResource(option.labelRes), option.icon, sortOption.value == option) {
                            sortOption.value = option
                            sortMenuExpanded = false
                        }
                    }
                }
            }
        }

        // Order matters: index 0 is series and 1 is movies, which the selected index and the click
        // handler below both rely on.
        val tabLabels = listOf(
            stringResource(R.string.avisos_tab_series, series.value.size),
            stringResource(R.string.avisos_tab_movies, movies.value.size),
        )
        MediaTabRow(
            tabLabels,
            if (activeTab.value == CatalogTab.SERIES) 0 else 1,
            { index -> activeTab.value = if (index == 0) CatalogTab.SERIES else CatalogTab.MOVIES },
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            listOf(gradientStartColor, gradientEndColor),
        )

        // The thin bar appears only during the catalog-matching phase, after the spinner has gone.
        if (refreshing.value && !loading.value) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = tealAccent,
                trackColor = Color.White.copy(alpha = 0.12f),
            )
        }
        Spacer(Modifier.height(12.dp))

        // The spinner takes priority, then the empty state for the active tab, then its grid.
        if (loading.value) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = tealAccent)
            }
        } else if (activeTab.value == CatalogTab.MOVIES && visibleMovies.isEmpty()) {
            EmptyActorState(actorName)
        } else if (activeTab.value == CatalogTab.SERIES && visibleSeries.isEmpty()) {
            EmptyActorState(actorName)
        } else if (activeTab.value == CatalogTab.MOVIES) {
            ActorPosterGrid(
                visibleMovies,
                moviesGridState,
                catalogReady.value,
                { title -> libraryEntries.value.isSaved(title.id, true) },
                onTitleClick,
                onLibraryToggle,
            )
        } else {
            ActorPosterGrid(
                visibleSeries,
                seriesGridState,
                catalogReady.value,
                { title -> libraryEntries.value.isSaved(title.id, false) },
                onTitleClick,
                onLibraryToggle,
            )
        }
    }
}

@Composable
fun ActorPosterGrid(
    actors: List<ActorTitle>,
    state: LazyGridState,
    showProviders: Boolean,
    isInLibrary: (ActorTitle) -> Boolean,
    onContentClick: (ActorTitle) -> Unit,
    onFavoriteToggle: (ActorTitle) -> Unit,
) {
    // Uses the caller's grid state, so each tab keeps its own scroll position and the saved
    // position can be restored into it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        state = state,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // isInLibrary is called for each item when it is composed, so saved markers follow library
        // changes.
        items(actors) { actor ->
            ActorPosterCard(actor, showProviders, isInLibrary(actor), onContentClick, onFavoriteToggle)
        }
    }
}

@Composable
private fun EmptyActorState(actorName: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(Icons.Filled.Person, contentDescription = null, modifier = Modifier.size(46.dp), tint = tealAccent)
        Spacer(Modifier.height(14.dp))
        Text(stringResource(R.string.actor_no_results), color = Color.White, fontWeight = FontWeight.Bold, fontSize = 19.sp)
        Text(
            stringResource(R.string.actor_no_results_sub, actorName),
            color = mutedWhite,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 6.dp),
        )
    }
}

@Composable
internal fun RatingBadge(rating: Double, modifier: Modifier) {
    // Nothing is drawn for a rating of 0 or below, which mapToActor uses for credits with too few
    // votes.
    rating.takeIf { it > 0.0 }?.let { value ->
        val label = if (value == value.toLong().toDouble()) value.toLong().toString() else "%.1f".format(value)
        Box(
            modifier = modifier
                .background(tealAccent, RoundedCornerShape(4.dp))
                .defaultMinSize(minWidth = 22.dp, minHeight = 22.dp)
                .padding(horizontal = 3.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 11.sp)
        }
    }
}

@Composable
private fun SortMenuItem(
    text: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = {
            Text(
                text,
                color = if (selected) tealAccent else Color.White,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        },
        onClick = onClick,
        leadingIcon = { Icon(icon, contentDescription = null, tint = if (selected) tealAccent else Color.White) },
        trailingIcon = if (selected) ({ Icon(Icons.Filled.Check, contentDescription = null, tint = tealAccent) }) else null,
    )
}

/**
 * Lowercases the text, folds the listed accented vowels and ñ to plain letters, then drops any
 * other character outside a-z, digits and whitespace. For example "José Ñúñez" becomes "jose
 * nunez" and "François" becomes "franois".
 */
private fun normalizeText(text: String): String {
    return text
        .lowercase()
        .replace(Regex("[áàäâ]"), "a")
        .replace(Regex("[éèëê]"), "e")
        .replace(Regex("[íìïî]"), "i")
        .replace(Regex("[óòöô]"), "o")
        .replace(Regex("[úùüû]"), "u")
        .replace(Regex("[ñ]"), "n")
        .replace(Regex("[^a-z0-9\\s]"), "")
        .trim()
}

/**
 * Returns 1.0 for identical strings, otherwise the number of shared words divided by the word
 * count of the longer side. One-letter words such as initials are ignored, so "j smith" and
 * "smith" score 1/1.
 */
private fun wordOverlapScore(a: String, b: String): Double {
    if (a.isBlank() || b.isBlank()) return 0.0
    if (a == b) return 1.0
    val wordsA = a.split("\\s+".toRegex())
        .filter { it.length > 1 }
        .toSet()
    val wordsB = b.split("\\s+".toRegex())
        .filter { it.length > 1 }
        .toSet()
    // A name made only of one-letter words scores 0.
    if (wordsA.isEmpty() || wordsB.isEmpty()) return 0.0
    val common = wordsA.intersect(wordsB).size
    val total = maxOf(wordsA.size, wordsB.size)
    return common.toDouble() / total
}

private fun mapToActor(credit: TmdbPersonCreditDto): ActorTitle? {
    // The title falls back to the series name; credits without a usable title or poster yield null
    // and are skipped by mapNotNull.
    val title = (credit.title ?: credit.name)?.takeIf { it.isNotBlank() } ?: return null
    val posterPath = credit.posterPath?.takeIf { it.isNotBlank() } ?: return null
    // The movie release date is used first, then the first air date; year is its first four
    // characters and stays empty when neither date exists.
    val releaseDate = credit.releaseDate ?: credit.firstAirDate ?: ""
    val year = releaseDate.take(4)
    // A vote average counts only when at least 3 votes back it; otherwise 0.0 hides the badge and
    // sorts the title last under the rating sort.
    val rating = if (credit.voteAverage > 0.0 && credit.voteCount >= 3) {
        credit.voteAverage
    } else {
        0.0
    }
    // Series and movie titles go through different cleaners before the key is built.
    val clean: (String) -> String = if (credit.mediaType == "tv") SeriesTitleCleaner::cleanTitle else TitleCleaner::cleanTitle
    // Every non-null title variant becomes a normalized match key, and blank keys and duplicates
    // are removed.
    val catalogTitleKeys = listOfNotNull(credit.title, credit.originalTitle, credit.name, credit.originalName)
        .map { normalizeMatchKey(clean(it)) }
        .filter { it.isNotBlank() }
        .distinct()

    return ActorTitle(
        credit.id,
        title,
        year,
        "https://image.tmdb.org/t/p/w500" + posterPath,
        rating,
        catalogTitleKeys,
        false,
        null,
        null,
    )
}

/**
 * The sorts are stable, so ties keep the credit order. Years are strings: four-digit years compare
 * correctly, while empty years go last under newest and first under oldest. Title sorting compares
 * raw strings, so it is case-sensitive.
 */
private fun sortActors(items: List<ActorTitle>, sort: SortOption): List<ActorTitle> = when (sort) {
    SortOption.NEWEST    -> items.sortedByDescending { it.year }
    SortOption.OLDEST    -> items.sortedBy { it.year }
    SortOption.A_TO_Z    -> items.sortedBy { it.title }
    SortOption.Z_TO_A    -> items.sortedByDescending { it.title }
    SortOption.IMDB      -> items.sortedByDescending { it.rating }
}
