/*
 * Robolectric UI tests that drive the account page through its Spanish labels, against the stub
 * services in StubAppRule's Koin container. Each test opens the root tabs, goes to settings and
 * then to the account row. The tests check both the screen and the stores: log-out, log-out
 * everywhere, deletion with its typed confirmation word, sync, and creating, renaming and deleting
 * profiles. The helpers idle the main looper so that posted work finishes before each check.
 */
package app.account.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.sync.ActiveProfileStore
import app.sync.CatalogLocalStore
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filter
import app.remote.ProfileRemoteSource
import app.auth2.SessionStore
import app.remote.SupabaseAuthService
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The account page, opened from the settings hub's account row of the running root. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreenTest {
    /**
     * Order 0 makes the stub services rule run outside the compose rule, so the container exists
     * before any content is composed.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val koin get() = services.koin

    private fun openAccountPage() {
        compose.openRootTabs(koin)
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor { compose.onAllNodesWithText("Cuenta") }
        compose.onNodeWithText("Cuenta").performClick()
        // Waiting for a label found only on the account page confirms that navigation finished
        // before the test goes on.
        waitFor { compose.onAllNodesWithText("Cerrar sesión en todos los dispositivos") }
    }

    // Past the rows, so that none lies under the delete button pinned at the bottom.
    private fun scrollToEnd() {
        // Scrolls the scrollable node that contains the log-out text down by 10,000 px; a shorter
        // page just stops at its end. Idling the looper lets the scroll settle before the next
        // lookup.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Cerrar sesión")))
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10_000f) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitFor(nodes)

    /**
     * Polls for up to 30 seconds, idling the main looper on each try so pending UI work runs
     * before the nodes are counted. It throws a timeout if they never disappear.
     */
    private fun waitGone(nodes: () -> SemanticsNodeInteractionCollection) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        nodes().fetchSemanticsNodes().isEmpty()
    }

    @Test fun logOutEndsTheSessionAndTheNextUserGetsTheirOwnProfile() {
        openAccountPage()
        // Progress is written before log-out, so the emptiness check below shows that log-out
        // cleared local items rather than that there were none to begin with.
        koin.get<CatalogLocalStore>().updateProgress(60_000L, 600_000L, "m1")
        scrollToEnd()
        compose.onNodeWithText("Cerrar sesión").performClick()
        waitFor { compose.onAllNodesWithText("Crear cuenta") }
        assertNull(koin.get<SessionStore>().getSession())
        assertTrue(koin.get<CatalogLocalStore>().observeItems().value.isEmpty())
        // Another user signs up on the same install: the profile gate makes their own default profile the active one.
        compose.onNodeWithText("Crear cuenta").performClick()
        compose.onNodeWithText("Correo electrónico").performTextInput("bea@example.com")
        compose.onNodeWithText("Contraseña").performTextInput("secreto1")
        // This second click submits the form that the first click opened.
        compose.onNodeWithText("Crear cuenta").performClick()
        waitFor { compose.onAllNodesWithContentDescription("Settings") }
        val bea = koin.get<SessionStore>().getSession()!!
        // For the new user, getOrCreateDefaultProfile returns that user's default profile, whose
        // id must be the active one.
        assertEquals(runBlocking { koin.get<ProfileRemoteSource>().getOrCreateDefaultProfile(bea.accessToken, bea.userId) },
            koin.get<ActiveProfileStore>().getActiveProfileId())
    }

    @Test fun logOutEverywhereEndsTheUsersOtherSessionsOnTheBackend() {
        openAccountPage()
        val service = koin.get<SupabaseAuthService>()
        // A fresh password sign-in gives a second session of the same account to compare. The
        // sign-up gives a session of a different user.
        val other = runBlocking { service.signInWithPassword("eva@example.com", "secreto1").refreshToken }
        val ana = runBlocking { service.signUp("ana@example.com", "secreto1").refreshToken }
        scrollToEnd()
        compose.onNodeWithText("Cerrar sesión en todos los dispositivos").performClick()
        waitFor { compose.onAllNodesWithText("Confirmar") }
        compose.onNodeWithText("Confirmar").performClick()
        waitFor { compose.onAllNodesWithText("Crear cuenta") }
        // The other device's session is gone; another user's isn't.
        assertTrue(runBlocking { runCatching { service.refreshSession(other!!) }.isFailure })
        assertNotNull(runBlocking { service.refreshSession(ana!!) }.accessToken)
    }

    @Test fun deletingAsksForTheWordAndARefusedDeletionKeepsTheSession() {
        openAccountPage()
        compose.onNodeWithText("Eliminar cuenta").performClick()
        waitFor { compose.onAllNodesWithText("Eliminar definitivamente") }
        compose.onNodeWithText("Eliminar definitivamente").assertIsNotEnabled()
        // The spaces around the word still enable the button, so the typed word is compared after
        // trimming.
        compose.onNode(hasSetTextAction()).performTextInput(" eliminar ")
        waitFor { compose.onAllNodes(hasText("Eliminar definitivamente") and isEnabled()) }
        compose.onNodeWithText("Eliminar definitivamente").performClick()
        // The licence backend refuses every deletion: the user stays signed in and is told so.
        waitFor { compose.onAllNodesWithText("No se pudo eliminar la cuenta", substring = true) }
        assertNotNull(koin.get<SessionStore>().getSession())
    }

    @Test fun syncUploadsAndRecordsTheTime() {
        openAccountPage()
        scrollToEnd()
        compose.onNodeWithText("Nunca sincronizado").assertExists()
        compose.onNodeWithText("Sincronizar").performClick()
        waitFor { compose.onAllNodesWithText("Sincronización completada") }
        waitFor { compose.onAllNodesWithText("Última sincronización", substring = true) }
        // The backend holds what was pushed, the source first.
        val token = koin.get<SessionStore>().getSession()!!.accessToken
        // The preferences store must hold what sync uploaded, read here as the first entry's
        // provider username.
        assertEquals("demo", runBlocking { koin.get<SupabasePreferencesRepository>().loadFirstPreference(token) }?.itpvProvider?.username)
    }

    @Test fun aProfileIsCreatedRenamedAndDeleted() {
        openAccountPage()
        val session = koin.get<SessionStore>().getSession()!!
        // Reads the profile names from the remote source on each call, sorted so the checks do not
        // depend on order.
        val names = { runBlocking { koin.get<ProfileRemoteSource>().getSharedProfiles(session) }.getOrThrow().map { it.name }.sorted() }
        waitFor { compose.onAllNodesWithText("Nuevo perfil") }
        // The tile is the last clickable of the row; its label below it isn't.
        compose.onNodeWithText("Nuevo perfil").onSiblings().filter(hasClickAction()).onLast().performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("Niños")
        compose.onNodeWithText("Guardar").performClick()
        // Waiting for the text field to disappear confirms the dialog closed before the names are
        // checked.
        waitGone { compose.onAllNodes(hasSetTextAction()) }
        waitFor { compose.onAllNodesWithText("Niños") }
        assertEquals(listOf("Niños", "Principal"), names())
        // A long press on its tile offers the first commit's options (AccountActionsContent): its
        // first button opens the rename.
        compose.onNode(hasText("N") and hasClickAction()).performSemanticsAction(SemanticsActions.OnLongClick)
        waitFor { compose.onAllNodesWithText("Renombrar") }
        compose.onNodeWithText("Renombrar").performClick()
        waitFor { compose.onAllNodes(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextReplacement("Kids")
        compose.onNodeWithText("Guardar").performClick()
        waitGone { compose.onAllNodes(hasSetTextAction()) }
        waitFor { compose.onAllNodesWithText("Kids") }
        assertEquals(listOf("Kids", "Principal"), names())
        // Neither the default nor the selected profile, so it may be deleted.
        compose.onNode(hasText("K") and hasClickAction()).performSemanticsAction(SemanticsActions.OnLongClick)
        waitFor { compose.onAllNodesWithText("Renombrar") }
        // The first Eliminar opens a confirmation. The second, matched by its click action once
        // the options are gone, confirms it.
        compose.onNodeWithText("Eliminar").performClick()
        waitGone { compose.onAllNodesWithText("Renombrar") }
        compose.onNode(hasText("Eliminar") and hasClickAction()).performClick()
        waitGone { compose.onAllNodesWithText("Kids") }
        assertEquals(listOf("Principal"), names())
    }
}
