/*
 * Starts koin with the app's real appModule for each test and stops it afterwards. The watched
 * screen and the test therefore share one StateHolder. The test saves a series and a movie there,
 * then checks that only the series is listed.
 */
package ui.catalog

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.catalog.ContinueWatchingViewModel
import app.di2.appModule
import app.model.Movie
import app.model.Series
import app.sync.StateHolder
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The watched screen over the app's watched store and movie progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchedContentScreenTest {
    @get:Rule val compose = createComposeRule()
    /**
     * startKoin runs when the test instance is built; without stop() the next test's startKoin
     * would fail, because a global koin would already be running.
     */
    private val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(appModule) }.koin

    @After fun stop() = stopKoin()

    @Test fun aSeriesMarkedWatchedShowsWhileAMovieWithoutFinishedProgressDoesNot() {
        val watched = koin.get<StateHolder>()
        watched.saveSeries(Series("5", "Dark", "20", "", "8", "2017"))
        watched.saveMovie(Movie("1", "Matrix", "10", "", "", "8", "1999"))
        // The view model is handed the same StateHolder the saves went into.
        compose.setContent { WatchedContentScreen({}, {}, {}, viewModel = ContinueWatchingViewModel(koin.get(), koin.get(), watched), stateHolder = watched) }
        compose.waitForIdle()
        compose.onNodeWithText("Dark").assertExists()
        // Películas (0) shows that the movie saved as watched is not counted, since it has no
        // finished progress.
        compose.onNodeWithText("Películas (0)").assertExists()
    }
}
