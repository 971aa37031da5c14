/*
 * Checks the video player settings screen's subtitle colours and buffer slider. One
 * SubtitleSettingsStore serves as its own binding and also backs a PlayerSettingsStore that
 * forwards get and setCurrent to it, so whatever the screen writes through either one can be read
 * back from local. showScreen() starts Koin and sets the content, and stop() ends Koin after each
 * test.
 */
package app.ui.settings

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.media.cache.MediaCacheProvider
import app.network3.PlayerSettingsStore
import app.sync.PlayerSettings
import app.sync.SubtitleSettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerSettingsScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val local = SubtitleSettingsStore(context)

    @After
    fun stop() = stopKoin()

    private fun showScreen() {
        startKoin {
            modules(module {
                single { local }
                single { MediaCacheProvider(context) }
                single<PlayerSettingsStore> {
                    object : PlayerSettingsStore {
                        override fun get() = local.get()
                        override fun setCurrent(value: PlayerSettings) = local.setCurrent(value)
                    }
                }
            })
        }
        compose.setContent { VideoPlayerSettingsScreen {} }
    }

    @Test
    fun aPickedColourIsStoredAndABackgroundOffersItsOpacity() {
        showScreen()
        // The selectable nodes list the text colours first, so index 2 is the third entry of
        // colorOptions.
        compose.onAllNodes(isSelectable())[2].performClick()
        assertEquals(colorOptions[2], local.get().subtitleTextColor)

        // The opacity row must be absent while no background colour is picked and must appear once
        // one is.
        compose.onNodeWithText("Opacidad del fondo").assertDoesNotExist()
        // The index colorOptions.size + 1 skips every text colour and the first background option,
        // so it lands on the background entry matched by subtitleColors[1].
        compose.onAllNodes(isSelectable())[colorOptions.size + 1].performClick()
        assertEquals(subtitleColors[1], local.get().subtitleBgColorBase)
        compose.onNodeWithText("Opacidad del fondo").assertExists()
    }

    @Test
    fun theBufferPickedOnTheSliderIsStoredAsShown() {
        showScreen()
        // The 1..30 s slider's stop for 16 s is a Float just below 16.
        compose.onNode(SemanticsMatcher("minimum buffer") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 1f..30f })
            .performSemanticsAction(SemanticsActions.SetProgress) { it(16f) }
        // Because the slider's stop sits just below 16, this label and the stored 16 hold only if
        // the value is rounded, not truncated, which would give 15.
        compose.onNodeWithText("16 s").assertExists()
        // getInt defaults to 0, so any other value was written by the slider.
        assertEquals(16, local.prefs.getInt("video_buffer_seconds", 0))
    }
}
