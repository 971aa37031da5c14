package stubs

import android.app.Application
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.remote.ServiceUrls
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * For a Robolectric test run with @Config(application = Application::class): before each test it
 * starts the stand-ins on a free port, points the property lovercast.services (app.remote.ServiceUrls)
 * at them and starts Koin with appModule (and the test's [extra] modules) on the test's application;
 * after it, it stops all three. Ordered outside a compose rule, the screens are disposed before the
 * stand-ins stop (their calls would be refused). Robolectric gives each test a new data folder, but
 * FileProvider keeps the first one's roots in a static cache: it is emptied before each test.
 */
class StubAppRule(private vararg val extra: Module) : ExternalResource() {
    lateinit var server: StubServer
        private set
    lateinit var koin: Koin
        private set

    override fun before() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = StubServer(0).start()
        System.setProperty(ServiceUrls.PROPERTY, server.baseUrl)
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(appModule, *extra)
        }.koin
    }

    override fun after() {
        dismissSnackbar()
        stopKoin()
        System.clearProperty(ServiceUrls.PROPERTY)
        server.close()
    }
}
