/*
 * Invokes LongPressHapticAction directly with a recording HapticFeedback and a menu flag. Outside
 * selection mode, one long-press vibration must be recorded and the menu flag must turn true.
 */
package app.favorites.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Java lambda that calls Compose by its '-' name (performHapticFeedback-CdsT49E); the icon lambdas draw in the favourites and lists tests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesJavaLambdasTest {
    @Test
    fun longPressOutsideSelectionModeVibratesThenOpensTheMenu() {
        val felt = mutableListOf<HapticFeedbackType>()
        val menu = mutableStateOf(false)
        // Records each requested feedback type instead of vibrating, so the test can check the
        // exact sequence.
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
