package ui.catalog

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.catalog.CategoryOrderViewModel
import app.di2.appModule
import app.model.Movie
import app.sync.DocumentWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My lists and a list's detail over the app's list repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomListsTest {
    @get:Rule val compose = createComposeRule()
    private val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(appModule) }.koin

    @After fun stop() = stopKoin()

    @Test fun aListIsCreatedFilledAndAnItemMovedToTheTop() {
        val writer = koin.get<DocumentWriter>()
        val vm = koin.get<CategoryOrderViewModel>()
        compose.setContent {
            var open by remember { mutableStateOf<String?>(null) }
            val id = open
            if (id == null) myListsScreen({}, { open = it }, viewModel = vm)
            else CustomListDetailScreen(id, { open = null }, {}, {}, viewModel = vm, textsProvider = writer)
        }
        compose.onNodeWithContentDescription("Crear lista nueva").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Verano")
        compose.onNodeWithText("Crear").performClick()
        compose.waitForIdle()
        val list = writer.listsFlow.value.single()
        assertEquals("Verano", list.name)

        writer.addMovie(list.id, Movie("1", "Matrix", "10", "", "", "8", "1999"))
        writer.addMovie(list.id, Movie("2", "Origen", "10", "", "", "8", "2010"))
        compose.onNodeWithText("Verano").performClick()
        compose.onNodeWithText("Películas (2)").performClick()
        compose.onNodeWithText("Origen").assertExists()
        compose.onAllNodesWithContentDescription("Mover al principio")[1].performClick()
        compose.waitForIdle()
        assertEquals(listOf("2", "1"), writer.listsFlow.value.single().movies.map { it.id })
    }
}
