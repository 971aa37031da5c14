/*
 * Tests LoginViewModel against XtreamAuthService and RemoteTextClient, with CatalogHolder and
 * AccountInfoStore from StubAppRule's container. A good Xtream login saves the source, minus the
 * URL's trailing slash, together with the account's status and connection limit. Bad credentials
 * save nothing, and resetErrorState goes back to idle. An M3U import keeps the exact URL that
 * returned a list. A URL that does not return one gives an error.
 */
package app.catalog

import android.app.Application
import app.model.SourceType
import app.remote.RemoteTextClient
import app.remote.ServiceUrls
import app.remote.XtreamAuthService
import app.sync.AccountInfoStore
import app.sync.CatalogHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** LoginViewModel connects an Xtream source or imports an M3U list against the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin
    /**
     * A getter rather than a stored value, so the holder is looked up in the rule's container each
     * time it is read.
     */
    private val holder get() = koin.get<CatalogHolder>()
    /**
     * Lazy, so the view model and base URL are made during a test, after the rule has started its
     * container.
     */
    private val vm by lazy { LoginViewModel(XtreamAuthService(), RemoteTextClient(), holder, koin.get()) }
    private val base by lazy { ServiceUrls.of("xtream", "") }

    @Before fun start() {
        android.os.Build.MODEL
    }

    @Test fun xtreamLoginSavesTheProviderAndAccountInfo() = runBlocking {
        // The base URL is given with a trailing slash, and the saved baseUrl is the one without
        // it.
        vm.connectXtream("$base/", "demo", "demo123", "Casa")
        assertEquals(LoadSuccess, vm.state.value)
        val config = holder.getActiveProvider()!!
        assertEquals(listOf(base, "demo", "Casa"), listOf(config.baseUrl, config.username, config.name))
        assertEquals(SourceType.XTREAM, config.sourceType)
        val info = koin.get<AccountInfoStore>().loadAccountInfo()!!
        assertEquals("Active" to 2, info.status to info.maxConnections)
    }

    @Test fun refusedCredentialsSaveNothingAndResetGoesBackToIdle() = runBlocking {
        vm.connectXtream(base, "demo", "wrong", "Casa")
        // The error text comes from the view model, and no source is saved.
        assertEquals(LoadError("Credenciales incorrectas. Verifica usuario y contraseña."), vm.state.value)
        assertEquals(null, holder.getActiveProvider())
        vm.resetErrorState()
        assertEquals(LoadIdle, vm.state.value)
    }

    @Test fun anM3uListIsSavedUnderTheUrlThatAnsweredAndAnythingElseIsRefused() = runBlocking {
        // A get.php URL that asks for the m3u_plus output. It is saved whole as baseUrl, not
        // reduced to the host as an Xtream login would be.
        val list = "$base/get.php?username=demo&password=demo123&type=m3u_plus"
        vm.importPlaylist(list, "", "Lista")
        assertEquals(LoadSuccess, vm.state.value)
        assertEquals(list to SourceType.M3U, holder.getActiveProvider()!!.let { it.baseUrl to it.sourceType })
        // player_api.php does not return an M3U list, so the import fails with the URL error.
        vm.importPlaylist("$base/player_api.php", "", "Otra")
        assertEquals(LoadError("No se pudo cargar la lista M3U. Verifica la URL."), vm.state.value)
    }
}
