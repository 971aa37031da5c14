/*
 * Checks the notification settings screen against a real ProviderSettingsStore, an in-memory
 * ItemStore holding one programme and a real EpgReminderScheduler, whose alarms show up in
 * Robolectric's AlarmManager shadow. Each test seeds preferences or a source first and then calls
 * show(), which starts Koin and sets the content. Seeding must therefore come before show().
 * tearDown stops Koin so the next test can start it again.
 */
package app.ui.settings

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.model.Channel
import app.model.EpgEntry
import app.model.ProviderConfig
import app.model.SourceType
import app.reminder.EpgReminderScheduler
import app.reminder.ReminderAlarms
import app.sync.ItemStore
import app.sync.ProviderSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsTest {
    @get:Rule
    val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the screen's preferences file: the tests write and read its "epg_enabled" and
     * "epg_lead_minutes" keys directly.
     */
    private val prefs = context.getSharedPreferences("notification_settings", Context.MODE_PRIVATE)
    private val providers = ProviderSettingsStore(context)
    private val reminders = object : ItemStore {
        // In epoch seconds, start lies one hour after now and the programme ends 1800 s later. The
        // programme is therefore still to come when a test switches reminders on.
        val start = System.currentTimeMillis() / 1000 + 3600
        override val scheduleFlow = MutableStateFlow(listOf(Channel("7", "Uno", "", "", "", "", "") to EpgEntry("7", "Noticias", start, start + 1800)))
        // Saving does nothing, so the list stays as the single seeded programme whatever the
        // scheduler writes.
        override fun saveSchedules(entries: List<Pair<Channel, EpgEntry>>) {}
        override fun loadSchedules() = scheduleFlow.value
    }

    private fun show() {
        startKoin {
            modules(module {
                single { EpgReminderScheduler(context, reminders, ReminderAlarms(context)) }
                single<ItemStore> { reminders }
                single { providers }
            })
        }
        compose.setContent { NotificationSettingsScreen(onBack = {}) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Stores an Xtream config so the screen sees a source; without one the reminder switch is
     * disabled, as the last test checks.
     */
    private fun withSource() = providers.saveProviderConfig(ProviderConfig("http://localhost", "demo", "demo123", "", "Demo", SourceType.XTREAM))

    @Test
    fun aChosenReminderLeadTimeIsSavedAndShown() {
        withSource()
        // Reminders are on before show(), so the screen opens with the lead-time row and its "10
        // min" entry.
        prefs.edit().putBoolean("epg_enabled", true).commit()
        show()
        compose.onNodeWithText("10 min").performClick()
        compose.onNodeWithText("15 minutos antes").performClick()
        // getInt defaults to 10, so reading 15 proves that the pick was written and not just
        // displayed.
        assertEquals(15, prefs.getInt("epg_lead_minutes", 10))
        compose.onNodeWithText("15 min").assertExists()
        compose.onNodeWithText("15 minutos antes").assertDoesNotExist()
        // The picker's close button shuts it without a change.
        compose.onNodeWithText("15 min").performClick()
        compose.onNodeWithText("Cerrar").performClick()
        compose.onNodeWithText("15 minutos antes").assertDoesNotExist()
        assertEquals(15, prefs.getInt("epg_lead_minutes", 10))
    }

    @Test
    fun switchingRemindersOnSchedulesTheStoredProgrammeAndOffCancelsIt() {
        withSource()
        show()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // The first toggleable node is the reminder switch. Turning it on must store the flag and
        // schedule exactly one alarm for the seeded programme. Turning it off must clear the flag
        // and leave no alarms, so the count goes from 1 to 0.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        assertTrue(prefs.getBoolean("epg_enabled", false))
        assertEquals(1, alarms.scheduledAlarms.size)
        compose.onNodeWithText("Antelación del aviso").assertExists()
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        assertFalse(prefs.getBoolean("epg_enabled", true))
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun withoutASourceTheReminderSwitchIsOffAndSaysWhy() {
        show()
        compose.onNodeWithText("Necesita una fuente con guía de programación").assertExists()
        compose.onAllNodes(isToggleable()).onFirst().assertIsNotEnabled()
    }
}
