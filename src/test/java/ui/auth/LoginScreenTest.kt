/*
 * Drives LoginScreen through one AuthViewModel and AuthRepository over the server StubAppRule
 * starts. It counts onAuthenticated calls in passed and reads the stored session to see who got
 * through. The single test signs up, signs out, removes and re-adds the screen, then signs in, so
 * the counter must move only on real successes.
 */
package ui.auth

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.catalog.AuthViewModel
import app.remote.SupabaseAuthService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    /**
     * Placed outside the compose rule, the server outlives the screen's last calls.
     */
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val store = SessionStore(ApplicationProvider.getApplicationContext<Application>())
    private val repository = AuthRepository(SupabaseAuthService(), store)
    // Replies from the stand-in resume on the main looper, which Robolectric runs only when idled.
    private fun until(check: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    @Test
    fun signUpLogOutAndSignInPassTheGateOnlyWithASession() {
        var passed = 0
        // Toggling shown disposes and recreates LoginScreen while vm survives, as after a logout.
        var shown by mutableStateOf(true)
        val vm = AuthViewModel(repository, null, null)
        compose.setContent { if (shown) LoginScreen(onAuthenticated = { passed++ }, viewModel = vm) }
        // This first click switches to the sign-up form; the second click, after the fields are
        // filled, submits it.
        compose.onNodeWithText("Crear cuenta").performClick()
        compose.onNodeWithText("Correo electrónico").performTextInput("ana+tv@example.com")
        compose.onNodeWithText("Contraseña").performTextInput("secreto1")
        compose.onNodeWithText("Crear cuenta").performClick()
        // An address with a plus part is refused on the form with a message about email aliases.
        compose.onNodeWithText("alias de correo", substring = true).assertExists()
        // The replacement has spaces around it, but the stored email asserted below has none, so
        // the input is trimmed before sign-up.
        compose.onNodeWithText("Correo electrónico").performTextReplacement(" ana@example.com ")
        compose.onNodeWithText("Crear cuenta").performClick()
        until { passed == 1 }
        assertEquals("ana@example.com", store.getSession()?.email)
        // Log out: back at the gate, the old Authenticated state lets nobody through.
        runBlocking { repository.signOut() }
        shown = false
        // waitForIdle lets the removal compose before the screen comes back, so the new
        // LoginScreen starts from vm's state after sign-out.
        compose.waitForIdle()
        shown = true
        compose.onNodeWithText("Continuar con Google").performClick()
        until { compose.onAllNodesWithText("El acceso con Google no está disponible aquí. Usa tu correo.").fetchSemanticsNodes().isNotEmpty() }
        // Still 1: neither the Google attempt nor the re-shown screen passed the gate.
        assertEquals(1, passed)
        compose.onNodeWithText("Entrar").performClick()
        // Submitting the empty form asks for the fields.
        compose.onNodeWithText("Entrar").performClick()
        compose.onNodeWithText("Rellena todos los campos.").assertExists()
        compose.onNodeWithText("Correo electrónico").performTextInput("ana@example.com")
        compose.onNodeWithText("Contraseña").performTextInput("incorrecta")
        compose.onNodeWithText("Entrar").performClick()
        // The server's error text is shown as it is, and no session is stored for the wrong
        // password.
        until { compose.onAllNodesWithText("Invalid login credentials").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, store.getSession())
        compose.onNodeWithText("Contraseña").performTextReplacement("secreto1")
        compose.onNodeWithText("Entrar").performClick()
        // The correct password on the same form moves passed to 2 and stores ana's session again.
        until { passed == 2 }
        assertEquals("ana@example.com", store.getSession()?.email)
    }
}
