/*
 * Checks that two stores keep their state in storage rather than only in memory. ChannelOrderStore
 * keeps an id order per category, and HiddenChannelStore keeps a set of hidden ids. Reads go
 * through a fresh instance where persistence is the point.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelStoresTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun channelOrderSurvivesANewStore() {
        ChannelOrderStore(context).replaceItems("news", listOf("c3", "c1", "c2"))
        val store = ChannelOrderStore(context)
        // The order is kept exactly as given, not sorted, and a category never written yields an
        // empty list.
        assertEquals(listOf("c3", "c1", "c2"), store.getItemsFor("news"))
        assertEquals(emptyList<String>(), store.getItemsFor("sport"))
    }

    @Test
    fun channelsAreHiddenAndShownAgain() {
        val store = HiddenChannelStore(context)
        store.setFlag("a", true)
        store.insertCategories(listOf("b", "c"))
        store.insertAll(arrayListOf("c"))
        // After insertAll with "c" the set no longer holds it, while "a" and "b" remain.
        assertEquals(setOf("a", "b"), HiddenChannelStore(context).observeItems().value)
        store.setFlag("a", false)
        // isCached reports whether an id is hidden now: false for a once unflagged, true for b.
        assertTrue(!store.isCached("a") && store.isCached("b"))
    }
}
