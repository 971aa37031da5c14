package ui.genres

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.catalog.GenresTab
import app.catalog.awaitMain
import app.di2.appModule
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import app.sync.CatalogLibraryStore
import app.sync.DataRepository
import app.sync.XtreamMovieRepository
import app.sync.XtreamRepository
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.flowOf
import stubs.StubServer

/** The discover screen over the TMDB stand-in, matched against the Xtream stand-in's movies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenresScreenTest {
    @get:Rule val compose = createComposeRule()
    private val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(appModule) }.koin
    private val stub = StubServer(0).start()

    /** A provider without series: the series side of the catalogue is empty. */
    private val noSeries = object : DataRepository {
        override fun getAllSeries(categoryId: String?) = flowOf(emptyList<app.model.Series>())
        override fun observeSeriesCategories() = flowOf(emptyList<app.model.VodCategory>())
        override suspend fun fetchSeasons(series: app.model.Series) = emptyList<app.model.Season>()
        override suspend fun fetchSeriesInfo(seriesId: String) = null
        override suspend fun seriesPeek(series: app.model.Series) = error("unused")
        override suspend fun translate(text: String) = text
    }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun aGenreListsItsTitlesAndMarksThoseNotInTheCatalogue() {
        android.os.Build.MODEL
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        val holder = koin.get<CatalogHolder>()
        holder.setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val library = koin.get<CatalogLibraryStore>().apply { setShowHidden(true) }
        val movies = XtreamRepository(XtreamMovieRepository(koin.get(), holder), koin.get(), holder)
        compose.setContent {
            GenresScreen({}, {}, {}, { _, _, _, _ -> }, { _, _, _, _ -> }, GenresTab.MOVIES, "Drama", koin.get(),
                movies, noSeries, library, holder)
        }
        awaitMain { runCatching { compose.onNodeWithText("1972 · No disponible").assertExists() }.isSuccess }
        compose.onNodeWithText("El padrino").assertExists()
        compose.onNodeWithText("Interstellar").assertExists()
        compose.onNodeWithText("2014").assertExists()
    }
}
