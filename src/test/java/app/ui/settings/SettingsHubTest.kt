package app.ui.settings

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.auth2.AuthRepository
import app.main.radioVisionNavHost
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs
import stubs.waitFor

/** The settings hub's pages, each opened from its row: saved (downloads and recordings), profiles, logout, sources (a second one added after the start gate's), player, Stremio, licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsHubTest {
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = services.koin

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    private fun openHubRow(row: String) {
        compose.openRootTabs(koin)
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText(row) }
        compose.onNodeWithText(row).performScrollTo().performClick()
    }

    @Test fun aFinishedDownloadAndARecordingShowInTheSavedListAndDelete() {
        // A finished download and a finished recording, as their managers store them.
        val movie = File(context.filesDir, "offline_downloads/m1.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        context.getSharedPreferences("offline_downloads", Context.MODE_PRIVATE).edit().putString("items", JSONArray().put(JSONObject()
            .put("id", "MOVIE_m1").put("contentId", "m1").put("contentType", "MOVIE").put("title", "Película guardada")
            .put("localPath", movie.absolutePath).put("status", "COMPLETED")).toString()).commit()
        val dir = File(context.filesDir, "rec_1").apply { mkdirs() }
        val block = File(dir, "000.ts").apply { writeBytes(ByteArray(1024)) }
        context.getSharedPreferences("recordings", Context.MODE_PRIVATE).edit().putString("items", JSONArray().put(JSONObject()
            .put("id", "rec_1").put("channelName", "Canal Uno").put("programTitle", "Noticias grabadas").put("status", "COMPLETED")
            .put("blockPaths", JSONArray().put(block.absolutePath)).put("bytes", 1024).put("dirPath", dir.absolutePath)).toString()).commit()

        openHubRow("Guardado")

        // The downloads tab lists the movie; the header's delete empties it after its confirmation.
        waitFor { compose.onAllNodesWithText("Película guardada") }
        compose.onAllNodes(hasClickAction())[1].performClick()
        waitFor { compose.onAllNodesWithText("¿Eliminar todas las descargas?") }
        compose.onNodeWithText("Eliminar").performClick()
        waitFor { compose.onAllNodesWithText("No tienes descargas.") }
        assertFalse(movie.exists())

        // The recordings tab lists the recording; its delete removes it with its blocks.
        compose.onNodeWithText("Grabaciones (1)").performClick()
        waitFor { compose.onAllNodesWithText("Noticias grabadas") }
        // Its share offers the recording's blocks, joined, to other apps.
        compose.onNodeWithContentDescription("Compartir").performClick()
        var chooser: Intent? = null
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(context).nextStartedActivity
            chooser != null
        }
        assertEquals("video/mp2t", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        compose.onNodeWithContentDescription("Eliminar").performClick()
        waitFor { compose.onAllNodesWithText("No tienes grabaciones.") }
        assertFalse(dir.exists())
    }

    @Test fun theProfilesRowOpensTheProfileTiles() {
        openHubRow("Perfiles")
        waitFor { compose.onAllNodesWithText("Nuevo perfil") }
    }

    @Test fun theTopBarsProfileIconOpensTheProfileTiles() {
        compose.openRootTabs(koin)
        compose.onNodeWithContentDescription("Profile").performClick()
        waitFor { compose.onAllNodesWithText("Nuevo perfil") }
    }

    /** On the hub or a page: [target] (a row, a button) opens what shows [text]. */
    private fun open(target: String, text: String) {
        waitFor { compose.onAllNodesWithText(target) }
        compose.onAllNodesWithText(target).onLast().performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText(text) }
    }

    private fun back(to: String) {
        compose.onNodeWithContentDescription("Atrás").performClick()
        waitFor { compose.onAllNodesWithText(to) }
    }

    @Test fun theSourcesPlayerAndStremioRowsOpenTheirPages() {
        // The sources page shows the active source; its add button opens the setup form, whose back returns to the page.
        openHubRow("Fuentes IPTV")
        waitFor { compose.onAllNodesWithText("Editar fuente") }
        open("Añadir fuente", "Conectar")
        compose.onNodeWithText("Atrás").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithText("Editar fuente") }
        // Its menu's "Ajustes" opens the IPTV settings.
        compose.onNodeWithContentDescription("Más opciones").performClick()
        open("Ajustes", "Ajustes IPTV")
        back("Editar fuente")
        back("Reproductor de vídeo")
        open("Reproductor de vídeo", "Tamaño de los subtítulos")
        back("Stremio")
        open("Stremio", "Introduce la API del debrid")
    }

    /** Fills the setup form with the Xtream stand-in's demo account under [name] and connects. */
    private fun connectDemoSource(name: String) {
        fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
        type("Nombre", name)
        type("URL del servidor", ServiceUrls.of("xtream", ""))
        type("Usuario", "demo")
        type("Contraseña", "demo123")
        compose.onNodeWithText("Conectar").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test fun aSecondSourceIsAddedFromTheSourcesPageAfterTheGatesOwn() {
        // The first source goes in through the start gate's form, whose view model (the activity's) then stays in success.
        android.os.Build.MODEL
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        compose.setContent { radioVisionNavHost(koinViewModel(), {}) }
        waitFor { compose.onAllNodesWithText("Usar una lista M3U") }
        connectDemoSource("Demo")
        waitFor { compose.onAllNodesWithContentDescription("Settings") }
        compose.onNodeWithContentDescription("Settings").performClick()
        open("Fuentes IPTV", "Editar fuente")
        // The page's add opens the form, which stays until the second source is connected.
        open("Añadir fuente", "Conectar")
        connectDemoSource("Casa")
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); koin.get<CatalogHolder>().getActiveProvider()?.name == "Casa" }
        waitFor { compose.onAllNodesWithText("Editar fuente") }
    }

    @Test fun theLicenceRowShowsTheStateAndARedeemedCodeIsRefused() {
        openHubRow("Estado de la licencia")
        waitFor { compose.onAllNodesWithText("Canjear código") }
        compose.onNodeWithText("Canjear código").performClick()
        compose.onNodeWithText("Código de licencia").performTextInput("LVC-AAAA-BBBB-CCCC")
        compose.onAllNodesWithText("Canjear código").onLast().performClick()
        // The licence stand-in's refusal, as the dialog shows it.
        waitFor { compose.onAllNodesWithText("refuses every request", substring = true) }
    }

    @Test fun theSystemBackLeavesTheHub() {
        // The welcome dialog seen, so that the BACK key goes to the page, not to the dialog.
        context.getSharedPreferences("radiovision_prefs", Context.MODE_PRIVATE).edit().putBoolean("whats_new_shown_1.46.0", true).commit()
        compose.openRootTabs(koin)
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText("Fuentes IPTV") }
        Espresso.pressBack()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Fuentes IPTV").fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithContentDescription("Settings").assertExists()
    }

    @Test fun theLogoutRowEndsTheSessionAndShowsSignIn() {
        openHubRow("Cerrar sesión")
        waitFor { compose.onAllNodesWithText("Continuar con Google") }
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            koin.get<AuthRepository>().getSession() == null
        }
    }
}
