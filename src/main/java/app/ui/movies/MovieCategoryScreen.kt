/*
 * Shows one movie category as a three-column poster grid under a fixed header with a back button,
 * the title, a loading spinner and a sort menu. Movies come either straight from the caller, for
 * search categories, or from MoviesViewModel after selectCategory is launched with the seed list.
 * The chosen sort mode reorders them into a remembered list that feeds the grid. Each tile also
 * reads two other sources: ids from WatchProgressViewModel's continue-watching flow decide the
 * heart, and the progress map observed from CatalogLocalStore decides the new dot. SortMenuItem
 * builds each menu row, and MediaTile draws one poster and handles its clicks.
 */
package app.ui.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import app.model.MovieProgress
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.FormatListNumbered
import androidx.compose.material.icons.rounded.SortByAlpha
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.MoviesViewModel
import app.catalog.WatchProgressViewModel
import app.model.Movie
import app.model.VodCategory
import app.sync.CatalogLocalStore
import app.ui.common.AppColors
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Plain value read from AppColors once, when the property is initialised, unlike the theme-backed
 * colours further down, which are read during composition.
 */
val CategoryDetailFg: Color = AppColors.TextPrimary

/**
 * Both view models default to Koin-provided instances, so callers normally pass only the category,
 * its seed list and the navigation callbacks. seedMovies is the full list for search categories
 * and the starting list handed to the view model otherwise.
 */
@Composable
fun MovieCategoryScreen(
    category: VodCategory,
    seedMovies: List<Movie>,
    onBack: () -> Unit,
    onMovieClick: (Movie) -> Unit,
    onMovieLongClick: (Movie) -> Unit,
    watchProgressViewModel: WatchProgressViewModel = koinViewModel(),
    moviesViewModel: MoviesViewModel = koinViewModel()
) {
    // Read once here and passed into every tile, so MediaTile does no composition-local lookup of
    // its own.
    val haptics = LocalHapticFeedback.current

    val watchlistState by watchProgressViewModel.continueWatching.collectAsState()
    // Recomputed only when the continue-watching list changes, and a hash set gives each tile a
    // constant-time membership check instead of a scan of the list per tile.
    val favorites = remember(watchlistState) { watchlistState.map { it.id }.toHashSet() }

    val store = koinInject<CatalogLocalStore>()
    // Progress map keyed by movie id; each emission recomposes the grid, so a tile's new dot
    // disappears once that movie gains an entry.
    val localItems by store.observeItems().collectAsState()

    // Category ids starting with "__" mark search results, which are shown as passed in.
    val isSearch = remember(category.categoryId) { category.categoryId.startsWith("__") }
    // Keyed on the id, so it runs once per category and again only if this same composable is
    // shown a different category. Search categories never call the view model, so its state is not
    // replaced by them.
    LaunchedEffect(category.categoryId) {
        if (!isSearch) moviesViewModel.selectCategory(category, seedMovies)
    }
    val uiState by moviesViewModel.state.collectAsState()
    // Search results ignore uiState.movies entirely, though uiState.isLoading still drives the
    // spinner in the header.
    val displayedMovies: List<Movie> = if (isSearch) seedMovies else uiState.movies

    // Kept across configuration change and process recreation. Search lists start in DEFAULT to
    // keep the given order, and other categories start newest-first by addedAt.
    var sortMode by rememberSaveable {
        mutableStateOf(if (isSearch) MovieSortMode.DEFAULT else MovieSortMode.DATE_ADDED)
    }
    var sortMenuOpen by remember { mutableStateOf(false) }
    val gridState = rememberLazyGridState()

    // sortedWith is stable, so movies with equal keys keep their incoming order.
    // compareByDescending puts null keys last: for years "2021", "n/a" and "1999", toIntOrNull
    // yields 2021, null and 1999, and the order becomes 2021, 1999, n/a. RATING treats a missing
    // or unparsable rating the same way. Titles compare case-insensitively, so "alien" and "Alien"
    // sort as equal.
    val sortedMovies: List<Movie> = remember(displayedMovies, sortMode) {
        when (sortMode) {
            MovieSortMode.DEFAULT -> displayedMovies
            MovieSortMode.DATE_ADDED -> displayedMovies.sortedWith(compareByDescending<Movie> { it.addedAt })
            MovieSortMode.DATE_RELEASED -> displayedMovies.sortedWith(compareByDescending<Movie> { it.year.toIntOrNull() })
            MovieSortMode.TITLE_AZ -> displayedMovies.sortedWith(
                compareBy<Movie, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
            )
            MovieSortMode.TITLE_ZA -> displayedMovies.sortedWith(
                compareByDescending<Movie, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
            )
            MovieSortMode.RATING -> displayedMovies.sortedWith(
                compareByDescending<Movie> { it.rating?.toDoubleOrNull() }
            )
        }
    }

    // Any sort change jumps back to the first item, because the old scroll offset would point into
    // a reordered list. The last mode that scrolled is saved, so re-entry keeps the restored offset.
    var scrolledSortMode by rememberSaveable { mutableStateOf(sortMode) }
    // Also runs on first composition and after a restore, but scrolledSortMode equals sortMode
    // then, so no jump happens. Only a real change made from the menu scrolls to item 0.
    LaunchedEffect(sortMode) {
        if (sortMode != scrolledSortMode) {
            scrolledSortMode = sortMode
            gridState.scrollToItem(0)
        }
    }

    // The header Row is drawn after the grid, so it sits on top. The grid's 56 dp top padding
    // below the status bar matches the header height, so the first row starts fully visible under
    // it.
    Box(modifier = Modifier.fillMaxSize().background(CategoryDetailBg)) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top = 56.dp)
                .navigationBarsPadding(),
            state = gridState,
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Tiles appear in sortedMovies order, three per row. A null rating becomes an empty
            // subtitle, which MediaTile then leaves out.
            items(sortedMovies) { movie ->
                MediaTile(
                    imageUrl = movie.posterUrl,
                    title = movie.name,
                    subtitle = movie.rating ?: "",
                    isNew = isNewMediaItem(movie.id, movie.name, localItems),
                    isFavorite = movie.id in favorites,
                    haptics = haptics,
                    onLongClick = { onMovieLongClick(movie) },
                    onClick = { onMovieClick(movie) }
                )
            }
        }

        // The opaque background in the screen colour hides grid items that scroll behind the
        // header.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(CategoryDetailBg)
                .statusBarsPadding()
                .height(56.dp)
                .align(Alignment.TopCenter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.White
                )
            }
            Spacer(Modifier.size(4.dp))
            // weight(1f) takes all the space left over, which pushes the spinner and the sort
            // button to the right edge and ellipsizes long category names.
            Text(
                category.name,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )

            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp,
                    color = MovieAccent
                )
                Spacer(Modifier.size(8.dp))
            }

            // Sort trigger; the dropdown is anchored to this box.
            Box {
                IconButton(onClick = { sortMenuOpen = !sortMenuOpen }) {
                    // The accent tint marks any mode other than DEFAULT, including the DATE_ADDED
                    // mode that non-search categories start in.
                    Icon(
                        imageVector = Icons.Rounded.FormatListNumbered,
                        contentDescription = "Sort by",
                        tint = if (sortMode == MovieSortMode.DEFAULT) Color.White else MovieAccent
                    )
                }
                // Each item sets the mode and closes the menu, while tapping outside only closes
                // it. A mode change then triggers the scroll-to-top effect above.
                DropdownMenu(
                    expanded = sortMenuOpen,
                    onDismissRequest = { sortMenuOpen = false },
                    modifier = Modifier.background(AppColors.MenuBackground)
                ) {
                    SortMenuItem(
                        label = "Last added",
                        icon = Icons.Rounded.Add,
                        selected = sortMode == MovieSortMode.DATE_ADDED,
                        onClick = {
                            sortMode = MovieSortMode.DATE_ADDED
                            sortMenuOpen = false
                        }
                    )
                    SortMenuItem(
                        label = "Date",
                        icon = Icons.Rounded.CalendarToday,
                        selected = sortMode == MovieSortMode.DATE_RELEASED,
                        onClick = {
                            sortMode = MovieSortMode.DATE_RELEASED
                            sortMenuOpen = false
                        }
                    )
                    SortMenuItem(
                        label = "A→Z",
                        icon = Icons.Rounded.SortByAlpha,
                        selected = sortMode == MovieSortMode.TITLE_AZ,
                        onClick = {
                            sortMode = MovieSortMode.TITLE_AZ
                            sortMenuOpen = false
                        }
                    )
                    SortMenuItem(
                        label = "Z→A",
                        icon = Icons.Rounded.SortByAlpha,
                        selected = sortMode == MovieSortMode.TITLE_ZA,
                        onClick = {
                            sortMode = MovieSortMode.TITLE_ZA
                            sortMenuOpen = false
                        }
                    )
                    SortMenuItem(
                        label = "Rating",
                        icon = Icons.Rounded.StarBorder,
                        selected = sortMode == MovieSortMode.RATING,
                        onClick = {
                            sortMode = MovieSortMode.RATING
                            sortMenuOpen = false
                        }
                    )
                    SortMenuItem(
                        label = "Default",
                        icon = Icons.Rounded.FormatListNumbered,
                        selected = sortMode == MovieSortMode.DEFAULT,
                        onClick = {
                            sortMode = MovieSortMode.DEFAULT
                            sortMenuOpen = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Builds one menu row: the selected row gets an accent icon, a semi-bold label and a trailing
 * check, and the others get the plain foreground colour.
 */
@Composable
fun SortMenuItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit
) {
    // trailingIcon is null for unselected rows, so those rows get no check slot at all.
    DropdownMenuItem(
        leadingIcon = {
            Icon(
                icon,
                contentDescription = null,
                tint = if (selected) MovieAccent else CategoryDetailFg
            )
        },
        text = {
            Text(
                label,
                color = CategoryDetailFg,
                fontSize = 15.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        },
        trailingIcon = if (selected) {
            {
                Icon(
                    Icons.Rounded.Check,
                    contentDescription = null,
                    tint = MovieAccent
                )
            }
        } else null,
        onClick = onClick
    )
}

/**
 * The getter reads the theme on each access, so it can only be used from composable code, and it
 * follows theme changes.
 */
val CategoryDetailBg: Color
    @Composable get() = MaterialTheme.colorScheme.background

/**
 * Same pattern for the accent shared by the spinner, selected sort items, hearts and new dots.
 */
val MovieAccent: Color
    @Composable get() = MaterialTheme.colorScheme.primary

/** A movie counts as new until it has a progress entry of its own. */
fun isNewMediaItem(id: String, name: String, progress: Map<String, MovieProgress>): Boolean = progress[id] == null

/**
 * One poster of a category grid: title and subtitle under it, a heart when it is a favourite and an
 * accent dot when it is new. A long press gives haptic feedback before its callback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaTile(
    imageUrl: String,
    title: String,
    subtitle: String,
    isNew: Boolean,
    isFavorite: Boolean,
    haptics: HapticFeedback,
    onLongClick: () -> Unit,
    onClick: () -> Unit
) {
    // combinedClickable on the whole column makes the poster and its captions one touch target for
    // both tap and long press.
    Column(
        Modifier.combinedClickable(
            onClick = onClick,
            onLongClick = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onLongClick()
            }
        )
    ) {
        // aspectRatio(2f / 3f) makes the height 1.5 times the width, so a 100 dp wide cell is 150
        // dp tall. clip comes before background, so the faint placeholder also gets rounded
        // corners and shows until the image loads.
        Box(Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.08f))) {
            // Crop fills the whole 2:3 box, trimming posters of other shapes instead of
            // letterboxing them.
            AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // The heart and the new dot sit in opposite top corners, so both can show at once.
            if (isFavorite) {
                Icon(Icons.Filled.Favorite, null, Modifier.align(Alignment.TopStart).padding(6.dp).size(18.dp), tint = MovieAccent)
            }
            if (isNew) {
                Box(Modifier.align(Alignment.TopEnd).padding(6.dp).size(8.dp).clip(CircleShape).background(MovieAccent))
            }
        }
        Text(title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Blank subtitles are skipped, so tiles without a rating are one text line shorter.
        if (subtitle.isNotBlank()) Text(subtitle, color = MutedTextColor, fontSize = 11.sp, maxLines = 1)
    }
}
