/*
 * Covers sorting in two ways: the SortMenu composable and the list extensions that apply a
 * SortOrder. The menu test opens the menu through its icon, picks an order and checks that the
 * order reaches the callback. It also checks that year sorts are left out when not asked for, and
 * that the menu closes after the pick. The sorting test applies every order to three movies, then
 * some of them to the same items as series.
 */
package app.ui.common

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.Movie
import app.model.Series
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sorting a list of movies or series through the shared sort menu and its orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortMenuTest {
    @get:Rule val compose = createComposeRule()

    /**
     * Names mix case (Beta, alfa, Gamma), ratings include a comma decimal and a non-number, and
     * years are 1999, 2010 and 2001.
     */
    private val movies = listOf(Movie("1", "Beta", "", "", "", "7,5", "1999"), Movie("2", "alfa", "", "", "", "9", "2010"), Movie("3", "Gamma", "", "", "", "x", "2001"))
    /**
     * The series copy each movie's id, name, rating and year, so the same expectations hold for
     * both types.
     */
    private val series = movies.map { Series(it.id, it.name, "", "", it.rating, it.year) }

    @Test fun anOrderPickedInTheMenuIsHandedOnAndTheMenuOffersYearSortsOnlyWhenAsked() {
        val picked = mutableListOf<SortOrder>()
        // showYearSorts is false, so the year entries must be missing from the open menu.
        compose.setContent { SortMenu(SortOrder.DEFAULT, { picked += it }, Color.Red, showYearSorts = false) }
        compose.onNodeWithContentDescription("Ordenar").performClick()
        compose.onNodeWithText("Más recientes").assertDoesNotExist()
        compose.onNodeWithText("Nombre (Z-A)").performClick()
        assertEquals(listOf(SortOrder.NAME_ZA), picked)
        // After the pick the menu is closed, so none of its entries are on screen.
        compose.onNodeWithText("Nombre (A-Z)").assertDoesNotExist()
    }

    @Test fun eachOrderSortsMoviesAndSeriesByItsFieldAndDefaultKeepsTheStoredOrder() {
        // DEFAULT keeps the list's own order, 1, 2, 3.
        assertEquals(listOf("1", "2", "3"), movies.sortByOrder(SortOrder.DEFAULT).map { it.id })
        // alfa sorts first, so names are compared without regard to case; with plain
        // case-sensitive comparison it would come after Gamma.
        assertEquals(listOf("2", "1", "3"), movies.sortByOrder(SortOrder.NAME_AZ).map { it.id })
        assertEquals(listOf("3", "1", "2"), movies.sortByOrder(SortOrder.NAME_ZA).map { it.id })
        // Newest first: 2010, 2001, 1999.
        assertEquals(listOf("2", "3", "1"), movies.sortByOrder(SortOrder.YEAR_NEW).map { it.id })
        assertEquals(listOf("1", "3", "2"), movies.sortByOrder(SortOrder.YEAR_OLD).map { it.id })
        // A rating that is not a number sorts last; "7,5" reads as 7.5.
        assertEquals(listOf("2", "1", "3"), movies.sortByOrder(SortOrder.RATING).map { it.id })
        assertEquals(listOf("2", "1", "3"), series.sortSeriesByOrder(SortOrder.NAME_AZ).map { it.id })
        assertEquals(listOf("2", "3", "1"), series.sortSeriesByOrder(SortOrder.YEAR_NEW).map { it.id })
        assertEquals(listOf("2", "1", "3"), series.sortSeriesByOrder(SortOrder.RATING).map { it.id })
    }
}
