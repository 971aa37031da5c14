package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.remote.SupabaseAuthService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Sign-up and sign-in through AuthViewModel, AuthRepository and the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    @get:Rule val services = StubAppRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun viewModel() = AuthViewModel(AuthRepository(SupabaseAuthService(), SessionStore(context)), null, null)

    @Test fun signUpThenSignInAuthenticatesAndAWrongPasswordShowsTheError() = runBlocking {
        val vm = viewModel()
        vm.performSignUp("ana@example.com", "secret123")
        val user = (vm.state.value as Authenticated).user
        assertEquals("ana@example.com", user.email)

        SessionStore(context).clear()
        val again = viewModel()
        again.performSignIn("ana@example.com", "secret123")
        assertEquals(user.id, (again.state.value as Authenticated).user.id)

        val wrong = viewModel()
        wrong.performSignIn("ana@example.com", "wrong-password")
        assertTrue(wrong.state.value is ErrorState)
    }
}
