/*
 * Checks the stores that depend on the profile. Through ProfileContextWrapper, a profile other
 * than the default gets its own hidden-channel data, while the default profile sees what was
 * written through the plain context. SearchHistoryStore normalises and deduplicates terms, and
 * SeriesFollowupRepository keeps watched counts only for followed series.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.Series
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileStoresTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun eachProfileKeepsItsOwnStoresAndTheDefaultOneKeepsTheOldFile() {
        val profiles = ActiveProfileStore(context)
        // commit rather than apply, so the default id is stored before the wrapper reads it.
        profiles.prefs.edit().putString("default_profile_id", "main").commit()
        val wrapper = ProfileContextWrapper(context, profiles)
        HiddenChannelStore(context).setFlag("old", true)

        profiles.setActiveProfileId("kids")
        // kids is not the default profile, so this write stays apart from the entry named old.
        HiddenChannelStore(wrapper).setFlag("adult", true)
        assertEquals(setOf("adult"), HiddenChannelStore(wrapper).observeItems().value)

        profiles.setActiveProfileId("main")
        // Back on the default profile, the wrapper reaches the entry written through the plain
        // context.
        assertEquals(setOf("old"), HiddenChannelStore(wrapper).observeItems().value)
    }

    @Test
    fun searchHistoryPutsTheLatestTermFirstOnce() {
        val history = SearchHistoryStore(context)
        history.setActive("dark")
        history.setActive("  the   office ")
        history.setActive("x")
        history.setActive("DARK")
        // Spaces are trimmed and collapsed, x is not kept, and DARK replaces dark at the front,
        // matched without regard to case.
        assertEquals(listOf("DARK", "the office"), SearchHistoryStore(context).observeChanges().value)
        history.remove("dark")
        // Removal also ignores case.
        assertEquals(listOf("the office"), history.observeChanges().value)
    }

    @Test
    fun theWatchedEpisodeCountIsKeptForAFollowedSeriesOnly() {
        val followed = SeriesFollowupRepository(context)
        followed.addSeries(Series("1", "Dark", "c", "", "", "", episodeCount = 14))
        followed.updateWatchedEpisodes("1", 10)
        followed.updateWatchedEpisodes("2", 5)
        // Series 2 is not followed, so its update is dropped; series 1 now reports 10 as its
        // episode count instead of 14.
        assertEquals(listOf("1" to 10), SeriesFollowupRepository(context).getSeriesFlow().value.map { it.id to it.episodeCount })
    }
}
