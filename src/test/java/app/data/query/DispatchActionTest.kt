package app.data.query

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.catalog.ChannelVisibility
import app.model.Channel2
import app.model.CustomList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The row click actions the list and settings screens build: hide/show a channel, toggle a list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchActionTest {
    private fun channel(id: String) = Channel2(id, "Name $id", "c", "Cat", "", "http://x/$id", "")

    @Test
    fun hiddenChannelRowTogglesItsIdInTheHiddenSet() {
        val hiddenIds = mutableStateOf(setOf("1"))
        // Checked (hidden) channel: the click takes it out; unchecked: the click adds it.
        DispatchAction(6, ChannelVisibility(channel("1"), false), true, hiddenIds).invoke()
        assertEquals(emptySet<String>(), hiddenIds.value)
        DispatchAction(6, ChannelVisibility(channel("2"), true), false, hiddenIds).invoke()
        assertEquals(setOf("2"), hiddenIds.value)
    }

    @Test
    fun listRowPassesTheListIdAndTheInvertedSelection() {
        val calls = mutableListOf<Pair<Any?, Any?>>()
        val onItemClick: (String, Boolean) -> Unit = { id, selected -> calls += id to selected }
        DispatchAction(true, onItemClick, 3, CustomList("L1", "Mine", 0L, emptyList(), emptyList())).invoke()
        assertEquals(listOf<Pair<Any?, Any?>>("L1" to false), calls)
    }
}
