/*
 * Renders CategoryPickerSheet alone with a favourites entry and two categories. Picked ids and
 * dismiss calls are collected to check that favourites appear once and that one tap both picks and
 * closes.
 */
package ui.channels

import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.LiveCategory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryPickerSheetTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun favouritesArePinnedOnceAndATapPicksTheCategoryAndCloses() {
        val picked = mutableListOf<String>()
        var dismissed = 0
        val categories = listOf(
            LiveCategory("__favorites__", "Favoritos"),
            LiveCategory("7", "Noticias"),
            LiveCategory("9", "Deportes"),
        )
        // Deportes is passed as the current selection; the pick callback receives ids, not names.
        compose.setContent { CategoryPickerSheet(categories, categories[2], { picked += it }, { dismissed++ }) }
        // Favourites must appear exactly once, not both pinned and again in the list.
        compose.onAllNodesWithText("Favoritos").assertCountEquals(1)
        compose.onNodeWithText("Noticias").performClick()
        compose.waitForIdle()
        assertEquals(listOf("7"), picked)
        // A single tap must close the sheet exactly once, besides reporting the pick.
        assertEquals(1, dismissed)
    }
}
