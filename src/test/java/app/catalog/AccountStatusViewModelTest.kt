/*
 * Drives AccountStatusViewModel with the services StubAppRule binds, plus two series repositories
 * added through Koin's constructor DSL. The first test starts with a source and no saved account
 * info. It waits until the view model has verified the login and counted live, movie and series
 * items. It then checks that the store and the signed-in state hold the same record. The second
 * test feeds updateProvider raw input and checks how it parses URL credentials, trims fields and
 * picks the source type.
 */
package app.catalog

import android.app.Application
import app.model.ProviderConfig
import app.model.SourceType
import app.sync.AccountInfoStore
import app.sync.CatalogHolder
import app.sync.ChannelCountUseCase
import app.sync.SmartSeriesRepository
import app.sync.XtreamRepository
import app.sync.XtreamSeriesRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.new
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The sources screen's account: an Xtream login with nothing stored verifies itself and counts the catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountStatusViewModelTest {
    /**
     * new(::Constructor) fills each constructor parameter from the container; ChannelCountUseCase
     * needs both repositories.
     */
    @get:Rule val services = StubAppRule(module {
        single { new(::XtreamSeriesRepository) }
        single { new(::SmartSeriesRepository) }
    })
    private val koin get() = services.koin

    @Test fun anUnverifiedAccountVerifiesAndCountsTheCatalogue() {
        koin.useDemoSource()
        val counts = ChannelCountUseCase(koin.get(), koin.get<XtreamRepository>(), koin.get<SmartSeriesRepository>())
        val vm = AccountStatusViewModel(koin.get(), koin.get(), koin.get(), counts)
        // Account status starts empty and becomes non-empty only once verification finishes on the
        // main looper.
        awaitMain { (vm.state.value as SignedInState).accountInfo.status.isNotEmpty() }
        val info = koin.get<AccountInfoStore>().loadAccountInfo()!!
        assertEquals(listOf("Active", "1924991999", "2"), listOf(info.status, info.expDate, info.maxConnections.toString()))
        // Counts 5, 3 and 2 are the live, movie and series totals the demo source returns.
        assertEquals(listOf(info.channelCount, info.movieCount, info.seriesCount), listOf(5, 3, 2))
        assertEquals(info, (vm.state.value as SignedInState).accountInfo)
    }

    @Test fun anEditedSourceTakesTheUrlsCredentialsOrBecomesM3u() {
        val holder = koin.get<CatalogHolder>()
        holder.setActiveProvider(ProviderConfig("http://a.tv/a.m3u", "", "", "", "A", SourceType.M3U))
        val vm = AccountStatusViewModel(holder, koin.get(), koin.get(), koin.get())
        vm.updateProvider("http://b.tv:8080/get.php?username=x&password=y", "", "", " ", " B ")
        assertEquals(ProviderConfig("http://b.tv:8080", "x", "y", "", "B", SourceType.XTREAM), holder.getActiveProvider())
        vm.updateProvider("http://c.tv/list.m3u/", "", "", "", "C")
        assertEquals(ProviderConfig("http://c.tv/list.m3u", "", "", "", "C", SourceType.M3U), (vm.state.value as SignedInState).providerConfig)
    }
}
