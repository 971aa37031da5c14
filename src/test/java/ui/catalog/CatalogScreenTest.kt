/*
 * Two Compose tests over the home tab. One builds a WatchProgressViewModel by hand over a real
 * WatchProgressStore and renders CatalogScreen alone. The other signs a user up and renders the
 * whole nav host. Both resolve their dependencies from the koin of the order-0 rule, which is set
 * up before the compose rule.
 */
package ui.catalog

import android.app.Application
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.catalog.WatchProgressViewModel
import app.main.radioVisionNavHost
import app.model.ContentType
import app.model.WatchProgress
import app.sync.CatalogLocalStore
import app.sync.CatalogSettingsStore
import app.sync.EpisodeProgressStore
import app.sync.EpisodeProgressSync
import app.sync.WatchProgressStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.waitFor

/** The home tab: stored progress shows in continue watching, finished entries don't; exploring without a source shows the add-source hint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test fun storedProgressShowsInContinueWatchingAndFinishedEntriesAreLeftOut() {
        android.os.Build.MODEL
        val store = WatchProgressStore(context)
        val halfway = WatchProgress("m1", ContentType.MOVIE, "Matrix (1999)", "", "http://x/m1", 30_000, 100_000, null, null, null)
        // 99_000 of 100_000 ms is 99 %, which the assertions below expect to count as finished;
        // the halfway entry at 30_000 of 100_000 is expected to stay.
        store.save(WatchProgress("m2", ContentType.MOVIE, "Alien (1979)", "", "http://x/m2", 99_000, 100_000, null, null, null))
        store.save(halfway)
        // The view model gets the same store instance the saves went into, so it reads both
        // entries; its other dependencies are resolved by type from koin.
        val vm = WatchProgressViewModel(koin.get<CatalogSettingsStore>(), store,
            EpisodeProgressSync(EpisodeProgressStore(context), koin.get(), koin.get()), koin.get<CatalogLocalStore>())
        val opened = mutableListOf<WatchProgress>()
        compose.setContent {
            // Only the callback that receives a WatchProgress is recorded, for the open assertion;
            // every other callback is a no-op.
            CatalogScreen(Modifier, {}, {}, {}, {}, {}, {}, {}, { opened += it }, { _, _ -> }, {}, {}, {}, {},
                listState = rememberLazyListState(), watchProgressViewModel = vm)
        }
        // The continue-watching row may sit below the fold, so the first scrollable container is
        // scrolled until the title's node exists before it is clicked.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Matrix (1999)"))
        compose.onNodeWithText("Matrix (1999)").performClick()
        // The list must hold exactly the halfway entry, with the same values it was saved with.
        assertEquals(listOf(halfway), opened)
        compose.onNodeWithText("Alien (1979)").assertDoesNotExist()
    }

    @Test fun skippingTheSetupShowsTheAddSourceHintWhoseActionOpensTheSetupAgain() {
        android.os.Build.MODEL
        // Signing up first lets the nav host reach the source setup, whose skip button the test
        // then waits for.
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        // koinViewModel resolves the nav host's view model from the koin the rule started.
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        // Navigation settles asynchronously, so each screen is awaited by one of its texts before
        // it is touched.
        compose.waitFor { compose.onAllNodesWithText("Omitir por ahora") }
        // performScrollTo first, because the skip button can lie below the visible part of the
        // setup screen.
        compose.onNodeWithText("Omitir por ahora").performScrollTo().performClick()
        compose.waitFor { compose.onAllNodesWithText("Modo exploración") }
        compose.onNodeWithText("Añadir fuente").performClick()
        // Seeing the skip button again shows that the hint's action led back to the setup.
        compose.waitFor { compose.onAllNodesWithText("Omitir por ahora") }
    }
}
