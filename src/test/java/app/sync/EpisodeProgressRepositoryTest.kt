package app.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.EpisodeProgress
import com.dortedor.lovercast.data.local.UserDataDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Episode progress kept in the user database and read back by the next start's repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeProgressRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val dao = Room.inMemoryDatabaseBuilder(context, UserDataDatabase::class.java).allowMainThreadQueries().build().userDataDao()

    /** The writes run on the repository's own thread: wait until the table holds the episodes [ids]. */
    private fun reopen(vararg ids: String): EpisodeProgressRepository {
        repeat(100) { if (dao.getAllProgressSnapshot().map { it.episodeId }.toSet() != ids.toSet()) Thread.sleep(20) }
        return EpisodeProgressRepository(dao, EpisodeProgressStore(context))
    }

    @Test fun progressIsSavedAndReadBack() {
        val repo = EpisodeProgressRepository(dao, EpisodeProgressStore(context))
        repo.saveSeries("s1", arrayListOf("e1", "e2"), "Show", "poster")
        repo.saveProgress(30_000, 60_000, "e1")
        repo.markWatched("e2")
        val next = reopen("e1", "e2")
        assertEquals(30_000L, next.get("e1")!!.progressMs)
        assertEquals("s1", next.get("e1")!!.seriesId)
        assertEquals(mapOf("s1" to 0.5f), next.computeSeriesProgress(next.getProgressFlow().value))
        assertEquals("Show", next.getSeriesInfo("s1")!!.name)
    }

    @Test fun removeKeepsAPartlyWatchedEpisodeAndReplaceAllDropsTheRest() {
        val repo = EpisodeProgressRepository(dao, EpisodeProgressStore(context))
        repo.saveProgress(30_000, 60_000, "a")
        repo.saveProgress(58_000, 60_000, "b")
        repo.removeEpisode("a")
        repo.removeEpisode("b")
        assertEquals(setOf("a"), reopen("a").getProgressFlow().value.keys)
        repo.saveSeries("s1", arrayListOf("c"), "Show", "")
        repo.replaceAll(linkedMapOf("c" to EpisodeProgress("c", 0, 100, true, null)))
        val next = reopen("c")
        assertNull(next.get("a"))
        assertEquals(listOf("c"), next.getEpisodeIds("s1"))
    }
}
