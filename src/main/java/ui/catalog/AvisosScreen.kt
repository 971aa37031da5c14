/*
 * Shows the stored availability alerts on a screen with two tabs, series and movies, each shown
 * either as a poster grid or as a detailed list. The alerts come from the library store's observed
 * state and are split by type. A tap looks the alert up in stream indexes that are loaded once
 * from the remote catalog and the data repository. A match goes to the item callback, and anything
 * else goes to the matching unavailable callback. Layout and reorder flags are kept per tab, and a
 * drag rewrites the whole stored library through moveAviso.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.AvailabilityAlert
import app.ui.common.MediaTabRow
import app.ui.common.StackSansFonts
import app.model.Movie
import app.model.Series as TvShow
import sh.calvin.reorderable.ReorderableItem as ReorderableGridItem
import sh.calvin.reorderable.ReorderableItem as ReorderableListItem
import sh.calvin.reorderable.rememberReorderableLazyGridState as rememberReorderableGridState
import sh.calvin.reorderable.rememberReorderableLazyListState as rememberReorderableListState
import app.ui.theme.AppColors
import appcontext.AvisoLookup
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.first
import com.dortedor.lovercast.R

private const val ZeroIndex = 0
/**
 * These two colors are passed to MediaTabRow as the gradient list for the tab row.
 */
private val GradientStart = AppColors.Primary
private val GradientEnd = AppColors.Secondary

/** Screen listing the availability alerts, split into a series tab and a movies tab. */
@Composable
fun AvisosScreen(
  onBack: () -> Unit,
  onMovieClick: (Movie) -> Unit,
  onSeriesClick: (TvShow) -> Unit,
  onUnavailableMovie: (Int, String, String, String?) -> Unit,
  onUnavailableSeries: (Int, String, String, String?) -> Unit,
  modifier: Modifier = Modifier,
  avisosLibrary:app.sync.CatalogLibraryStore = org.koin.compose.koinInject(),
  catalogRemote:app.sync.CatalogRemoteSource = org.koin.compose.koinInject(),
  dataRepository:app.sync.DataRepository = org.koin.compose.koinInject(),
) {
  // The collected value recomposes the screen whenever the store emits, and every derived list
  // below follows from it.
  val All = avisosLibrary.observeLibrary().collectAsState().value
  // These filters run again only when the library list instance changes. Items whose type is
  // neither "movie" nor "tv" appear in neither tab.
  val movies = remember(All) { All.filter { it.type == "movie" } }
  val series = remember(All) { All.filter { it.type == "tv" } }
  var avisosTab by remember { mutableStateOf(MediaTab.SERIES) }
  // Each tab keeps its own compact and reorder flags, so switching tabs does not carry one tab's
  // layout over to the other.
  var moviesCompact by remember { mutableStateOf(avisosLibrary.isRefreshing()) }
  var seriesCompact by remember { mutableStateOf(avisosLibrary.isLoaded()) }
  var movieReorder by remember { mutableStateOf(false) }
  var seriesReorder by remember { mutableStateOf(false) }

  val compact = if (avisosTab == MediaTab.MOVIES) moviesCompact else seriesCompact

  val reorderEnabled = if (avisosTab == MediaTab.MOVIES) movieReorder else seriesReorder
  val displayed = if (avisosTab == MediaTab.MOVIES) movies else series
  // This type string picks which slice of the library moveAviso reorders, and it must match the
  // filter that produced the displayed list.
  val avisoType = if (avisosTab == MediaTab.MOVIES) "movie" else "tv"

  // Both indexes stay null until the loading effect finishes. Until then, every tap goes to the
  // unavailable callback.
  val movieStreamIndex = remember { mutableStateOf<Map<String, Movie>?>(null) }
  val seriesStreamIndex = remember { mutableStateOf<Map<String, TvShow>?>(null) }

  // Keyed on Unit, so this runs once while the screen stays in composition. The steps run in
  // order, so neither index is published until both first emissions have arrived.
  LaunchedEffect(Unit) {
    val movieStreams = catalogRemote.getAllMovies(null).first()
    val seriesStreams = dataRepository.getAllSeries(null).first()
    movieStreamIndex.value = AvisoStreamIndex.buildMovies(movieStreams)
    seriesStreamIndex.value = AvisoStreamIndex.buildSeries(seriesStreams)
  }

  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(AppTheme.screenBackground),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth().height(64.dp).padding(start = 6.dp, end = 8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(onClick = onBack) {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = null,
          tint = Color.White,
        )
      }
      Text(
        text = stringResource(R.string.avisos_title),
        color = Color.White,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = StackSansFonts.basicFontFamily,
        modifier = Modifier.weight(1f),
      )
      // Reordering is offered only in list layout and only when there are at least two items to
      // swap.
      if (!compact && displayed.size > 1) {
        IconButton(
          onClick = {
            if (avisosTab == MediaTab.MOVIES) {
              movieReorder = !movieReorder
            } else {
              seriesReorder = !seriesReorder
            }
          },
        ) {
          Icon(
            imageVector = if (reorderEnabled) Icons.Filled.Check else Icons.Filled.SwapVert,
            contentDescription = null,
            tint = Color.White,
          )
        }
      }
      // The layout toggle is hidden for an empty tab, because the empty state looks the same in
      // either layout.
      if (displayed.isNotEmpty()) {
        IconButton(
          onClick = {
            if (avisosTab == MediaTab.MOVIES) {
              moviesCompact = !moviesCompact
              // Switching layout also turns reordering off, so returning to list view never starts
              // in drag mode.
              movieReorder = false
              avisosLibrary.setLibrarySorted(moviesCompact)
            } else {
              seriesCompact = !seriesCompact
              seriesReorder = false
              avisosLibrary.setCompactView(seriesCompact)
            }
          },
        ) {
          Icon(
            imageVector = if (compact) Icons.AutoMirrored.Filled.ViewList else Icons.Filled.GridView,
            contentDescription = null,
            tint = Color.White,
          )
        }
      }
    }

    val seriesCount = series.size
    val moviesCount = movies.size
    // selectedIndex and onSelect map tabs through the MediaTab ordinal. This relies on the label
    // order, series then movies, matching the declaration order of MediaTab.
    MediaTabRow(
      tabs =
        listOf(
          stringResource(R.string.avisos_tab_series, seriesCount),
          stringResource(R.string.avisos_tab_movies, moviesCount),
        ),
      selectedIndex = avisosTab.ordinal,
      onSelect = { i -> avisosTab = MediaTab.entries[i] },
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
      listOf(GradientStart, GradientEnd),
    )

    // Keying on the tab rebuilds the content on each switch, so scroll position and reorder state
    // are fresh and never shared between tabs.
    key(avisosTab) {
      if (displayed.isEmpty()) {
        EmptyAvisosState(
          title =
            stringResource(if (avisosTab == MediaTab.MOVIES) R.string.avisos_no_movies else R.string.avisos_no_series),
          subtitle = stringResource(R.string.avisos_empty_sub),
          icon = if (avisosTab == MediaTab.MOVIES) Icons.Filled.Movie else Icons.Filled.VideoLibrary,
          modifier = Modifier.fillMaxSize(),
        )
      } else if (compact) {
        AvisosGrid(
          items = displayed,
          onItemClick = { aviso ->
            openAviso(
              onMovieClick = onMovieClick,
              onMovieUnavailable = onUnavailableMovie,
              onSeriesClick = onSeriesClick,
              onSeriesUnavailable = onUnavailableSeries,
              movieStreamIndex = movieStreamIndex,
              seriesStreamIndex = seriesStreamIndex,
              aviso = aviso,
            )
          },
          onMove = { from, to ->
            moveAviso(avisosLibrary, avisoType, from, to)
          },
        )
      } else {
        AvisosList(
          items = displayed,
          reorderEnabled = reorderEnabled,
          onItemClick = { aviso ->
            openAviso(
              onMovieClick = onMovieClick,
              onMovieUnavailable = onUnavailableMovie,
              onSeriesClick = onSeriesClick,
              onSeriesUnavailable = onUnavailableSeries,
              movieStreamIndex = movieStreamIndex,
              seriesStreamIndex = seriesStreamIndex,
              aviso = aviso,
            )
          },
          // setLibraryItem toggles: an alert that is stored is removed.
          onRemove = { aviso -> avisosLibrary.setLibraryItem(aviso) },
          onMove = { from, to ->
            moveAviso(avisosLibrary, avisoType, from, to)
          },
        )
      }
    }
  }
}

/**
 * Draws one poster tile. If there is no URL, a type icon stands in for the image. The Box stacks
 * its children in order: image, icon, a 70% black overlay over both, then the badge on top.
 */
@Composable
private fun AvisoPoster(
  posterUrl: String?,
  type: String,
  modifier: Modifier,
  compact: Boolean = false,
) {
  Box(
    modifier = modifier.clip(RoundedCornerShape(6.dp)).background(AppTheme.posterBackground),
    contentAlignment = Alignment.Center,
  ) {
    AsyncImage(
      model = posterUrl,
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )
    // Placeholder icon when there is no poster to load
    if (posterUrl.isNullOrBlank()) {
      Icon(
        imageVector = if (type == "movie") Icons.Filled.Movie else Icons.Filled.VideoLibrary,
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AppTheme.mutedWhite,
      )
    }
    Box(modifier = Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.7f)))
    // Compact grid tiles get a 20 dp badge, and list rows get a 30 dp one. The last argument is
    // the inverse of compact.
    AvisoBadge(true, Modifier, if (compact) 20.dp else 30.dp, !compact)
  }
}

/**
 * Shows the alerts as a three-column poster grid. Tapping a poster opens the alert, and reorder
 * callbacks report grid indexes to onMove.
 */
@Composable
private fun AvisosGrid(
  items: List<AvailabilityAlert>,
  onItemClick: (AvailabilityAlert) -> Unit,
  onMove: (Int, Int) -> Unit,
) {
  val gridState = rememberLazyGridState()
  // The reorder library gives keyed item infos. Only their index values are passed on, and these
  // are positions in the items list.
  val reorderState = rememberReorderableGridState(gridState) { from, to -> onMove(from.index, to.index) }
  LazyVerticalGrid(
    columns = GridCells.Fixed(3),
    modifier = Modifier.fillMaxSize(),
    state = gridState,
    contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 28.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    // The key joins type and tmdbId, so a movie and a series with the same id do not clash.
    // Compose lazy layouts reject duplicate keys, so the list must hold each type and id pair at
    // most once.
    items(items, key = { "${it.type}:${it.tmdbId}" }) { aviso ->
      ReorderableGridItem(reorderState, key = "${aviso.type}:${aviso.tmdbId}") {
        AvisoPoster(
          posterUrl = aviso.posterUrl,
          type = aviso.type,
          modifier = Modifier.aspectRatio(2f / 3f).clickable { onItemClick(aviso) },
          compact = true,
        )
      }
    }
  }
}

/**
 * Shows the alerts as rows with a poster, title, year and delete button. Dragging works only while
 * reorderEnabled is true.
 */
@Composable
private fun AvisosList(
  items: List<AvailabilityAlert>,
  reorderEnabled: Boolean,
  onItemClick: (AvailabilityAlert) -> Unit,
  onRemove: (AvailabilityAlert) -> Unit,
  onMove: (Int, Int) -> Unit,
) {
  val listState = rememberLazyListState()
  val reorderState = rememberReorderableListState(listState) { from, to -> onMove(from.index, to.index) }
  LazyColumn(
    state = listState,
    contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 28.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    items(items, key = { "${it.type}:${it.tmdbId}" }) { aviso ->
      ReorderableListItem(reorderState, key = "${aviso.type}:${aviso.tmdbId}", enabled = reorderEnabled) {
        Row(
          modifier = Modifier.fillMaxWidth().clickable(enabled = !reorderEnabled) { onItemClick(aviso) },
          verticalAlignment = Alignment.CenterVertically,
        ) {
          AvisoPoster(
            posterUrl = aviso.posterUrl,
            type = aviso.type,
            modifier = Modifier.width(64.dp).aspectRatio(2f / 3f),
          )
          Spacer(modifier = Modifier.width(12.dp))
          Column(modifier = Modifier.weight(1f)) {
            Text(
              text = aviso.title,
              color = Color.White,
              fontSize = 16.sp,
              fontWeight = FontWeight.Bold,
              maxLines = 2,
            )
            Text(
              text = aviso.year,
              color = AppTheme.mutedWhite,
              fontSize = 13.sp,
            )
          }
          IconButton(onClick = { onRemove(aviso) }) {
            Icon(
              imageVector = Icons.Filled.Delete,
              contentDescription = null,
              tint = AppTheme.mutedWhite,
            )
          }
        }
      }
    }
  }
}

/**
 * Moves one alert within its own type and writes the whole library back, with that type's items
 * first and all other items after them. For example, with [m1, t1, m2, m3], type "movie", from 0
 * to 2, the movies become [m2, m3, m1] and the stored list becomes [m2, m3, m1, t1].
 */
private fun moveAviso(
  avisosLibrary: app.sync.CatalogLibraryStore,
  type: String,
  fromIndex: Int,
  toIndex: Int,
) {
  // The indexes here are positions among items of this type only, the same way the screen filtered
  // its displayed list.
  val All = avisosLibrary.getLibraryItems()
  val ofType = All.filter { it.type == type }.toMutableList()
  // Out-of-range indexes leave the library unchanged instead of throwing from removeAt or add.
  if (fromIndex !in ofType.indices || toIndex !in ofType.indices) return
  val item = ofType.removeAt(fromIndex)
  // Because the item is removed first, toIndex counts positions in the shortened list. Adding at
  // ofType.size is never reached, because of the check above.
  ofType.add(toIndex, item)
  val others = All.filter { it.type != type }
  // Items of other types keep their order relative to each other but now follow this type's items,
  // so any earlier mixing of types is lost.
  avisosLibrary.replaceLibrary(ofType + others)
}

/**
 * Centered icon, title and subtitle shown when the current tab has no alerts. The subtitle is
 * limited to 80% of the width and centered.
 */
@Composable
private fun EmptyAvisosState(
  title: String,
  subtitle: String,
  icon: ImageVector,
  modifier: Modifier,
) {
  Column(
    modifier = modifier.padding(horizontal = 28.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Icon(
      imageVector = icon,
      contentDescription = null,
      modifier = Modifier.size(46.dp),
      tint = AppTheme.iconTint(),
    )
    Spacer(modifier = Modifier.height(14.dp))
    Text(
      text = title,
      color = Color.White,
      fontSize = 19.sp,
      fontWeight = FontWeight.Bold,
    )
    Text(
      text = subtitle,
      color = AppTheme.mutedWhite,
      fontSize = 14.sp,
      lineHeight = 18.sp,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(top = 6.dp).fillMaxWidth(0.8f),
    )
  }
}

/**
 * Turns an alert tap into navigation. If the stream index is loaded and AvisoLookup finds an entry
 * by title and year, the item callback gets it. Otherwise the unavailable callback gets the
 * tmdbId, title, year and posterUrl, in that order.
 */
private fun openAviso(
  onMovieClick: (Movie) -> Unit,
  onMovieUnavailable: (Int, String, String, String?) -> Unit,
  onSeriesClick: (TvShow) -> Unit,
  onSeriesUnavailable: (Int, String, String, String?) -> Unit,
  movieStreamIndex: MutableState<Map<String, Movie>?>,
  seriesStreamIndex: MutableState<Map<String, TvShow>?>,
  aviso: AvailabilityAlert,
) {
  val isMovie = aviso.type == "movie"
  val posterUrl = aviso.posterUrl
  val posterPath = aviso.tmdbId
  val year = aviso.year
  val title = aviso.title
  // Any type other than "movie" takes the series path, and the lookup uses the series index.
  if (isMovie) {
    // A null index, meaning loading has not finished, skips the lookup and counts as not found.
    val movie = movieStreamIndex.value?.let { AvisoLookup.findMovie(title, year, it) }
    if (movie != null) onMovieClick(movie) else onMovieUnavailable(posterPath, title, year, posterUrl)
  } else {
    val show = seriesStreamIndex.value?.let { AvisoLookup.findSeries(title, year, it) }
    if (show != null) onSeriesClick(show) else onSeriesUnavailable(posterPath, title, year, posterUrl)
  }
}
