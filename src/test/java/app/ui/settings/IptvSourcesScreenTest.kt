/*
 * Takes one Xtream source from start to finish. The test sets it as the active provider in
 * CatalogHolder, waits for the screen to show its verified channel count, renames it through the
 * edit sheet and then deletes it. CatalogHolder is checked after each step. The services rule adds
 * the two series repositories to the Koin graph that StubAppRule provides.
 */
package app.ui.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import app.sync.SmartSeriesRepository
import app.sync.XtreamSeriesRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.new
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** The sources page: the Xtream source verified against the stand-in, then edited and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IptvSourcesScreenTest {
    /**
     * With order 0 this rule wraps the compose rule, so its setup runs before any content is set
     * and its teardown runs after the compose rule's.
     */
    @get:Rule(order = 0) val services = StubAppRule(module {
        single { new(::XtreamSeriesRepository) }
        single { new(::SmartSeriesRepository) }
    })
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    /**
     * Polls for up to 30 s. Each check drains the main looper so that work posted there can reach
     * the UI before the semantics tree is searched for any node whose text contains the given
     * text.
     */
    private fun await(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun aSourceIsVerifiedEditedAndDeleted() {
        android.os.Build.MODEL
        val providers = koin.get<CatalogHolder>()
        val url = ServiceUrls.of("xtream", "")
        providers.setActiveProvider(ProviderConfig(url, "demo", "demo123", "", "Demo", SourceType.XTREAM))
        compose.setContent { IptvSourcesScreen({}, {}) }
        await("5 canales")

        compose.onNodeWithText("Editar fuente").performClick()
        compose.onNode(hasSetTextAction() and hasText("Demo")).performTextReplacement("Casa")
        // The sheet's lower part lies below Robolectric's small screen, where a tap meets the scrim.
        compose.onNodeWithText("Guardar cambios").performSemanticsAction(SemanticsActions.OnClick)
        await("Casa")
        // The expected URL has its trailing slashes trimmed, so the save must store the server URL
        // in that form while user, password, type and the new name stay as given.
        assertEquals(ProviderConfig(url.trimEnd('/'), "demo", "demo123", "", "Casa", SourceType.XTREAM), providers.getActiveProvider())
        // The save checks the account again; ended after the delete, that check would show the source again.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Verificando cuenta", substring = true)).fetchSemanticsNodes().isEmpty()
        }

        compose.onNodeWithText("Eliminar fuente").performClick()
        compose.onNodeWithText("Eliminar").performClick()
        await("Aún no has añadido")
        // Once the delete is confirmed, the holder has no active provider left, not merely a
        // different one.
        assertEquals(null, providers.getActiveProvider())
    }
}
