/*
 * Exercises the provider setup form in two ways. The first fills in name, server URL, user and
 * password, clicks "Conectar" through a semantics action and waits for the success callback. It
 * then checks the active provider in CatalogHolder and counts channels with a ChannelCountUseCase
 * built from Koin's repositories. The second switches the form to M3U import and passes in a
 * LoginViewModel taken from Koin, so the test can wait on its uiState reaching LoadError.
 */
package app.ui.setup

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.catalog.LoginViewModel
import app.remote.ServiceUrls
import app.catalog.LoadError
import app.support.ProviderSetupScreen
import app.sync.CatalogHolder
import app.sync.ChannelCountUseCase
import app.sync.countChannels
import app.sync.SmartSeriesRepository
import app.sync.XtreamRepository
import app.sync.XtreamSeriesRepository
import kotlinx.coroutines.runBlocking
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

/** The setup form adds an Xtream source against the stand-in, and its channels load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderSetupScreenTest {
    /**
     * Adds the two series repositories to the services that StubAppRule sets up; the channel count
     * below takes SmartSeriesRepository from this graph.
     */
    @get:Rule(order = 0) val services = StubAppRule(module {
        single { new(::XtreamSeriesRepository) }
        single { new(::SmartSeriesRepository) }
    })
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    @Test fun anXtreamSourceIsAddedAndItsChannelsLoad() {
        android.os.Build.MODEL
        var added = false
        // The first lambda sets added. The wait below ends only when this callback has run, so a
        // connect that never succeeds fails by timeout.
        compose.setContent { ProviderSetupScreen({ added = true }, {}, null) }
        fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
        type("Nombre", "Demo")
        type("URL del servidor", ServiceUrls.of("xtream", ""))
        type("Usuario", "demo")
        type("Contraseña", "demo123")
        compose.onNodeWithText("Conectar").performSemanticsAction(SemanticsActions.OnClick)
        // Each poll drains the main looper so the connect result posted there can run the callback
        // before added is checked again.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); added }

        assertEquals("demo", koin.get<CatalogHolder>().getActiveProvider()?.username)
        // The use case is built from the same Koin graph the form just wrote to, so the count
        // reflects the newly added active source.
        val counts = ChannelCountUseCase(koin.get(), koin.get<XtreamRepository>(), koin.get<SmartSeriesRepository>())
        // countChannels is a suspend extension, so runBlocking calls it from the test and waits
        // for the total.
        assertEquals(5, runBlocking { counts.countChannels() })
    }

    /**
     * A list link typed without http:// but with a port is read as http: its login is tried as an Xtream server at the
     * link's host, which the stand-ins serve only under /xtream, so the form shows its message.
     */
    @Test fun aListLinkWithoutASchemeGetsTheFormsResult() {
        // The view model comes from Koin and is handed to the screen, so the test watches the very
        // state the form drives.
        val viewModel = koin.get<LoginViewModel>()
        compose.setContent { ProviderSetupScreen({}, {}, null, viewModel) }
        compose.onNodeWithText("Usar una lista M3U").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasSetTextAction() and hasText("Nombre")).performTextInput("Lista")
        val link = services.server.baseUrl.removePrefix("http://") + "/get.php?username=demo&password=demo123&type=m3u_plus"
        compose.onNode(hasSetTextAction() and hasText("URL de la lista M3U")).performTextInput(link)
        compose.onNodeWithText("Importar lista").performSemanticsAction(SemanticsActions.OnClick)
        // The wait ends on the view model reaching LoadError rather than on the message text, so
        // the text check runs after the login attempt has finished.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); viewModel.uiState.value is LoadError }
        compose.onNodeWithText("No se puede conectar al servidor. Verifica la URL.").assertExists()
    }
}
