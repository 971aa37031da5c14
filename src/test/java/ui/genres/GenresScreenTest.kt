/*
 * Tests the genre screen and the alerts screen in one composition. A Compose state flag chooses
 * which one shows, so flipping it switches screens without a second setContent. Both screens read
 * the same CatalogLibraryStore, an XtreamRepository built around koin's CatalogHolder, and
 * noSeries. noSeries answers every series query with nothing.
 */
package ui.genres

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.catalog.GenresTab
import app.catalog.awaitMain
import app.sync.CatalogHolder
import app.sync.CatalogLibraryStore
import app.sync.DataRepository
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import androidx.test.core.app.ApplicationProvider
import com.dortedor.lovercast.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.flowOf
import stubs.StubAppRule
import stubs.useDemoSource
import ui.catalog.AvisosScreen

/** A provider without series: the series side of the catalogue is empty. */
internal val noSeries = object : DataRepository {
    // Each series list and category flow emits one empty list; translate returns its input
    // unchanged, and seriesPeek throws if it is ever called.
    override fun getAllSeries(categoryId: String?) = flowOf(emptyList<app.model.Series>())
    override fun observeSeriesCategories() = flowOf(emptyList<app.model.VodCategory>())
    override suspend fun fetchSeasons(series: app.model.Series) = emptyList<app.model.Season>()
    override suspend fun fetchSeriesInfo(seriesId: String) = null
    override suspend fun seriesPeek(series: app.model.Series) = error("unused")
    override suspend fun translate(text: String) = text
}

/** The discover screen over the TMDB stand-in, matched against the Xtream stand-in's movies, and its alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenresScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private val holder by lazy { koin.get<CatalogHolder>() }
    private val library by lazy { koin.get<CatalogLibraryStore>() }
    /**
     * lazy defers reading koin until a test uses it, after the rules have run; the same holder
     * instance is shared with the movie repository.
     */
    private val movies by lazy { XtreamRepository(XtreamMovieRepository(koin.get(), holder), koin.get(), holder) }
    /**
     * A Compose state, so setting it from a test recomposes the content into AvisosScreen.
     */
    private var showAvisos by mutableStateOf(false)

    /** The Drama genre of the movies tab as a list, until its catalogue match has been made. */
    private fun openDrama(unavailable: (Int, String, String, String?) -> Unit = { _, _, _, _ -> }) {
        koin.useDemoSource()
        library.setShowHidden(true)
        compose.setContent {
            if (showAvisos) AvisosScreen({}, {}, {}, unavailable, { _, _, _, _ -> }, catalogRemote = movies, avisosLibrary = library, dataRepository = noSeries)
            else GenresScreen({}, {}, {}, { _, _, _, _ -> }, { _, _, _, _ -> }, GenresTab.MOVIES, "Drama", koin.get(), movies, noSeries, library, holder)
        }
        // El padrino's line reads 1972 · No disponible once it has been matched against the movies
        // without success, so its presence marks the match as done.
        awaitMain { runCatching { compose.onNodeWithText("1972 · No disponible").assertExists() }.isSuccess }
    }

    @Test fun aGenreListsItsTitlesAndMarksThoseNotInTheCatalogue() {
        openDrama()
        compose.onNodeWithText("El padrino").assertExists()
        compose.onNodeWithText("Interstellar").assertExists()
        compose.onNodeWithText("2014").assertExists()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The view toggle shows the current layout; the grid's posters label the titles not in the catalogue.
        compose.onNodeWithContentDescription(context.getString(R.string.genres_cd_view_list)).performClick()
        compose.onNodeWithContentDescription(context.getString(R.string.genres_cd_view_grid)).assertExists()
        compose.onAllNodesWithText(context.getString(R.string.alert_notify))[0].assertExists()
        // The bar's search toggle opens the search and turns into its close button.
        compose.onNodeWithContentDescription(context.getString(R.string.genres_cd_search)).performClick()
        compose.onNodeWithContentDescription(context.getString(R.string.genres_cd_close_search)).assertExists()
    }

    @Test fun aLongPressOnATitleNotInTheCatalogueAddsAnAlertThatOpensItAsUnavailable() {
        val opened = mutableListOf<Int>()
        // The unavailable callback records the TMDB id that the alerts screen opens.
        openDrama { id, _, _, _ -> opened += id }
        // A long press sets the alert, turning El padrino's line from No disponible into Te
        // avisaremos.
        compose.onNodeWithText("El padrino").performTouchInput { longClick() }
        compose.onNodeWithText("1972 · Te avisaremos").assertExists()
        showAvisos = true
        // The same store now lists the alert under movies, counted as one.
        compose.onNodeWithText("Películas (1)").performClick()
        compose.onNodeWithText("El padrino").performClick()
        // 238 is the id the alerts screen passes for El padrino.
        assertEquals(listOf(238), opened)
    }
}
