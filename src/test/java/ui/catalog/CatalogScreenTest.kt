package ui.catalog

import android.app.Application
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import app.catalog.WatchProgressViewModel
import app.di2.appModule
import app.model.ContentType
import app.model.WatchProgress
import app.remote.ServiceUrls
import app.sync.CatalogLocalStore
import app.sync.CatalogSettingsStore
import app.sync.EpisodeProgressStore
import app.sync.EpisodeProgressSync
import app.sync.WatchProgressStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** The home tab: stored progress shows in continue watching, finished entries don't. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogScreenTest {
    @get:Rule val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = startKoin { androidContext(context); modules(appModule) }.koin
    private val stub = StubServer(0).start()

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun storedProgressShowsInContinueWatchingAndFinishedEntriesAreLeftOut() {
        android.os.Build.MODEL
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        val store = WatchProgressStore(context)
        val halfway = WatchProgress("m1", ContentType.MOVIE, "Matrix (1999)", "", "http://x/m1", 30_000, 100_000, null, null, null)
        store.save(WatchProgress("m2", ContentType.MOVIE, "Alien (1979)", "", "http://x/m2", 99_000, 100_000, null, null, null))
        store.save(halfway)
        val vm = WatchProgressViewModel(koin.get<CatalogSettingsStore>(), store,
            EpisodeProgressSync(EpisodeProgressStore(context), koin.get(), koin.get()), koin.get<CatalogLocalStore>())
        val opened = mutableListOf<WatchProgress>()
        compose.setContent {
            CatalogScreen(Modifier, {}, {}, {}, {}, {}, {}, {}, { opened += it }, { _, _ -> }, {}, {}, {}, {},
                listState = rememberLazyListState(), watchProgressViewModel = vm)
        }
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Matrix (1999)"))
        compose.onNodeWithText("Matrix (1999)").performClick()
        assertEquals(listOf(halfway), opened)
        compose.onNodeWithText("Alien (1979)").assertDoesNotExist()
    }
}
