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
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.remote.ServiceUrls
import app.support.ProviderSetupScreen
import app.sync.CatalogHolder
import app.sync.ChannelCountUseCase
import app.sync.countChannels
import app.sync.SmartSeriesRepository
import app.sync.XtreamRepository
import app.sync.XtreamSeriesRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.new
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

/** The setup form adds an Xtream source against the stand-in, and its channels load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderSetupScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext<Application>())
        modules(appModule, module {
            single { new(::XtreamSeriesRepository) }
            single { new(::SmartSeriesRepository) }
        })
    }.koin
    private val stub = StubServer(0).start()

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun anXtreamSourceIsAddedAndItsChannelsLoad() {
        android.os.Build.MODEL
        System.setProperty(ServiceUrls.PROPERTY, stub.baseUrl)
        var added = false
        compose.setContent { ProviderSetupScreen({ added = true }, {}, null) }
        fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
        type("Nombre", "Demo")
        type("URL del servidor", ServiceUrls.of("xtream", ""))
        type("Usuario", "demo")
        type("Contraseña", "demo123")
        compose.onNodeWithText("Conectar").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); added }

        assertEquals("demo", koin.get<CatalogHolder>().getActiveProvider()?.username)
        val counts = ChannelCountUseCase(koin.get(), koin.get<XtreamRepository>(), koin.get<SmartSeriesRepository>())
        assertEquals(5, runBlocking { counts.countChannels() })
    }
}
