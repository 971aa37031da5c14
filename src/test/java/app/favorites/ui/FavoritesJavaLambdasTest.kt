package app.favorites.ui

import android.app.Application
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Java lambdas that call Compose by its '-' names (Icon-ww6aTOc, size-3ABfNKs, performHapticFeedback-CdsT49E). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesJavaLambdasTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun moveToTopIconIsDrawnAt28dpWithItsDescription() {
        compose.setContent { MoveToTopIconLambda.instance.invoke(currentComposer, 0) }
        compose.onNodeWithContentDescription("Mover al principio").assertWidthIsEqualTo(28.dp)
    }

    @Test
    fun longPressOutsideSelectionModeVibratesThenOpensTheMenu() {
        val felt = mutableListOf<HapticFeedbackType>()
        val menu = mutableStateOf(false)
        val haptics = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
                felt += hapticFeedbackType
            }
        }
        LongPressHapticAction(false, haptics, menu).invoke()
        assertEquals(listOf(HapticFeedbackType.LongPress), felt)
        assertTrue(menu.value)
    }
}
