/*
 * Exercises the TV tab against the demo Xtream source. openTvTab sets the active provider and
 * builds ChannelsViewModel and BrowseViewModel by hand from koin, then renders TvTabScreen alone.
 * The custom-category test instead opens the whole root. Nodes are found through string resources,
 * button roles and ancestor rows. On-screen order is checked by comparing the tops of their
 * bounds.
 */
package ui.channels

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.catalog.BrowseViewModel
import app.catalog.ChannelsViewModel
import app.catalog.awaitMain
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.remote.XtreamApiClient
import app.sync.CatalogHolder
import app.sync.FavoriteChannelRepository
import app.sync.SeriesFlowProvider
import com.dortedor.lovercast.R
import fenravia.RedirectConfigStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/**
 * The TV tab over the Xtream stand-in: a category's channels, favourites first, move to the top, save in a new category
 * (from the root) and list it, switch a channel's anti-ads redirect on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvTabScreenTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Polls with awaitMain, advancing the main looper 100 ms per try so delayed work runs;
     * assertExists throws while the text is missing, and runCatching turns that into false.
     */
    private fun shows(text: String) = awaitMain {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess
    }

    /**
     * Matches nodes whose role is Button, which lets the test reach icon buttons that have no
     * text.
     */
    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
    /**
     * A smaller top is higher on screen; fetchSemanticsNode throws if the text matches no node or
     * several.
     */
    private fun top(name: String) = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top

    private fun openTvTab() {
        android.os.Build.MODEL
        // The demo Xtream credentials become the active provider before any view model is built.
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        // A fresh XtreamApiClient feeds SeriesFlowProvider; the remaining constructor arguments
        // are resolved by type from koin.
        val channels = ChannelsViewModel(SeriesFlowProvider(XtreamApiClient(), koin.get()), koin.get<FavoriteChannelRepository>(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        compose.setContent { TvTabScreen({}, browseViewModel = BrowseViewModel(koin.get(), koin.get(), koin.get()), channelsViewModel = channels, repository = koin.get()) }
    }

    @Test fun categoryChannelsShowAndAFavouriteMovesToTheTop() {
        openTvTab()
        // The first category opens by itself and lists its channels.
        shows("Noticias Mundo")
        compose.onNodeWithText("Canal 24 Noticias").assertExists()
        val add = context.getString(R.string.player_add_favorite)
        listOf("Canal 24 Noticias", "Noticias Mundo").forEach {
            // hasAnyAncestor ties each favourite button to the row that carries the channel's
            // name.
            compose.onNode(hasContentDescription(add) and hasAnyAncestor(hasText(it))).performClick()
        }
        // With favourites, their category comes first; in it reorder mode moves the last one up.
        compose.onNodeWithText(context.getString(R.string.player_favorites)).performClick()
        shows("Noticias Mundo")
        // Favourites start in the order they were added: Canal 24 Noticias above Noticias Mundo.
        assertTrue(top("Canal 24 Noticias") < top("Noticias Mundo"))
        // The first text-less button is taken as the reorder toggle.
        compose.onAllNodes(button and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[0].performClick()
        // In reorder mode, the button inside Noticias Mundo's row moves it up past Canal 24
        // Noticias.
        compose.onNode(button and hasAnyAncestor(hasText("Noticias Mundo"))).performClick()
        compose.waitForIdle()
        assertTrue(top("Noticias Mundo") < top("Canal 24 Noticias"))
    }

    /** From the root's TV tab: "Guardar en categoría" makes a category; it shows as a chip and in the picker, with its channels newest first. */
    @Test fun aChannelSavedInANewCustomCategoryIsListedThere() {
        // openRootTabs builds the whole app, unlike openTvTab's standalone screen.
        compose.openRootTabs(koin)
        compose.onAllNodesWithText("TV")[0].performClick()
        compose.waitFor { compose.onAllNodesWithText("Noticias Mundo") }
        // Clicks the save-in-category button inside the row of the named channel.
        fun saveInCategory(channel: String) =
            compose.onNode(hasContentDescription(context.getString(R.string.chan_save_in_category)) and hasAnyAncestor(hasText(channel))).performClick()
        saveInCategory("Canal 24 Noticias")
        compose.onNodeWithText(context.getString(R.string.custom_cat_new)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Mías")
        // Creating Mías from the dialog saves the first channel in it; the dialog is then closed.
        compose.onNodeWithText(context.getString(R.string.custom_cat_create)).performClick()
        compose.onNodeWithText(context.getString(R.string.common_close)).performClick()
        saveInCategory("Noticias Mundo")
        // The second save picks the existing Mías entry inside the dialog, not the chip on the
        // tab.
        compose.onNode(hasText("Mías") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText(context.getString(R.string.common_close)).performClick()
        shows("Mías")
        // The picker: the lowest, rightmost of the unlabelled buttons (the floating bar's grid and categories).
        val unlabelled = compose.onAllNodes(button and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        val nodes = unlabelled.fetchSemanticsNodes()
        // maxWith compares top first and then left, so the lowest button wins and a tie goes to
        // the rightmost; indexOf maps it back into the collection to click it.
        unlabelled[nodes.indexOf(nodes.maxWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left })))].performClick()
        // Restricting to a dialog keeps the picker's list apart from the tab's own scrolling list.
        val pickerList = hasScrollToNodeAction() and hasAnyAncestor(isDialog())
        compose.waitFor { compose.onAllNodes(pickerList) }
        compose.onNode(pickerList).performScrollToNode(hasText("Mías"))
        compose.onNode(hasText("Mías") and hasAnyAncestor(isDialog())).performClick()
        // Its channels in the stored order (the provider's lists Canal 24 Noticias first).
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The later save, Noticias Mundo, must end above Canal 24 Noticias;
            // getOrDefault(false) keeps polling while either node is missing.
            runCatching { top("Noticias Mundo") < top("Canal 24 Noticias") }.getOrDefault(false)
        }
    }

    @Test fun theAntiAdsRedirectIsSwitchedOnFromAChannelsOptions() {
        val store = RedirectConfigStore(context)
        // A redirect from channel 1001 to 1004 is stored before the tab opens, so the options
        // sheet can find it.
        store.saveRedirect("1001", "1004")
        openTvTab()
        shows("Canal 24 Noticias")
        compose.onNodeWithText("Canal 24 Noticias").performTouchInput { longClick() }
        // The sheet names the stored redirect's target; switching it on stores the flag and the list shows the badge.
        shows("Motor TV")
        compose.onNodeWithText(context.getString(R.string.chan_fenravia_enable)).performClick()
        shows(context.getString(R.string.chan_fenravia_badge, "Motor TV"))
        // The switch is stored for the source channel under enabled_ plus its id, read here with
        // false as the default.
        assertTrue(store.prefs.getBoolean("enabled_1001", false))
    }
}
