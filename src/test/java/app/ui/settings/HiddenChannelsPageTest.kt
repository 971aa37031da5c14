package app.ui.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.sync.CategoryStore
import app.sync.ContentDao
import app.sync.RecordStore
import org.junit.Assert.assertEquals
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
 * The settings hub's hidden-channels row opens the page: a hidden channel is listed switched off and its switch
 * shows it again; in copy mode the selected channels go into a custom category; in reorder mode a channel moves to
 * the top of its category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HiddenChannelsPageTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    private fun openPage() {
        compose.openRootTabs(koin)
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText("Canales ocultos") }
        compose.onNodeWithText("Canales ocultos").performScrollTo().performClick()
    }

    @Test fun aHiddenChannelIsListedOffAndItsSwitchShowsItAgain() {
        val hidden = koin.get<ContentDao>()
        hidden.setFlag("1002", true)
        openPage()
        // The first category (Noticias) is selected: its two channels, the hidden one switched off.
        waitFor { compose.onAllNodesWithText("Noticias Mundo") }
        val switches = compose.onAllNodes(isToggleable())
        switches[0].assertIsOn()
        switches[1].assertIsOff().performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            !hidden.isCached("1002")
        }
        waitFor { compose.onAllNodes(isToggleable()) }
        compose.onAllNodes(isToggleable())[1].assertIsOn()
    }

    @Test fun copyModeCopiesTheSelectedChannelsIntoANewCustomCategory() {
        openPage()
        waitFor { compose.onAllNodesWithText("Noticias Mundo") }
        compose.onNodeWithContentDescription("Más opciones").performClick()
        waitFor { compose.onAllNodesWithText("Copiar canales") }
        compose.onNodeWithText("Copiar canales").performClick()
        // In copy mode a row's tap selects it; the copy button then opens the category dialog.
        waitFor { compose.onAllNodes(isToggleable()) }
        compose.onNodeWithText("Noticias Mundo").performClick()
        waitFor { compose.onAllNodesWithText("Copiar canales") }
        compose.onNodeWithText("Copiar canales").performClick()
        waitFor { compose.onAllNodesWithText("Nueva categoría") }
        compose.onNodeWithText("Nueva categoría").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("Mis noticias")
        compose.onNodeWithText("Crear").performClick()
        waitFor { compose.onAllNodesWithText("Canales añadidos a Mis noticias") }
        // A realtime echo's pull of the row read before these pushes landed can empty the categories until the next pull.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            koin.get<RecordStore>().categories.value.singleOrNull()?.channels?.size == 1
        }
        val category = koin.get<RecordStore>().categories.value.single()
        assertEquals("Mis noticias" to listOf("1002"), category.name to category.channels.map { it.id })
    }

    @Test fun reorderModeMovesAChannelToTheTopOfItsCategory() {
        openPage()
        waitFor { compose.onAllNodesWithText("Noticias Mundo") }
        compose.onNodeWithContentDescription("Más opciones").performClick()
        waitFor { compose.onAllNodesWithText("Reordenar") }
        compose.onNodeWithText("Reordenar").performClick()
        waitFor { compose.onAllNodesWithContentDescription("Mover al principio") }
        compose.onAllNodesWithContentDescription("Mover al principio")[1].performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            koin.get<CategoryStore>().getItemsFor("1") == listOf("1002", "1001")
        }
    }
}
