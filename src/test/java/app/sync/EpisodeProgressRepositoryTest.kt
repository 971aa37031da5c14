/*
 * Writes progress, watched marks and series info through EpisodeProgressRepository. It then builds
 * a new repository over the same in-memory DAO and EpisodeProgressStore and reads everything back.
 * The writes are queued on the repository's own coroutine scope, so reopen waits for them first;
 * without that wait, the new instance could read the table midway.
 */
package app.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.EpisodeProgress
import com.dortedor.lovercast.data.local.UserDataDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

    /**
     * The writes run on the repository's own thread: wait until those [repo] queued have ended (the table can
     * hold the expected episodes midway, e.g. "a" before "b" is written and deleted).
     */
    private fun reopen(repo: EpisodeProgressRepository): EpisodeProgressRepository {
        // Reads the private field "scope" by reflection, so renaming that field breaks this
        // helper; each child job is joined, with five seconds allowed in total.
        val writes = EpisodeProgressRepository::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(repo) as CoroutineScope
        runBlocking { withTimeout(5_000) { writes.coroutineContext.job.children.forEach { it.join() } } }
        return EpisodeProgressRepository(dao, EpisodeProgressStore(context))
    }

    @Test fun progressIsSavedAndReadBack() {
        val repo = EpisodeProgressRepository(dao, EpisodeProgressStore(context))
        repo.saveSeries("s1", arrayListOf("e1", "e2"), "Show", "poster")
        // Arguments are position, duration and episode id: 30 000 of 60 000 ms, so e1 is half
        // played.
        repo.saveProgress(30_000, 60_000, "e1")
        repo.markWatched("e2")
        val next = reopen(repo)
        assertEquals(30_000L, next.get("e1")!!.progressMs)
        assertEquals("s1", next.get("e1")!!.seriesId)
        // s1 holds two episodes and markWatched flagged one of them, which matches the expected
        // 0.5.
        assertEquals(mapOf("s1" to 0.5f), next.computeSeriesProgress(next.getProgressFlow().value))
        assertEquals("Show", next.getSeriesInfo("s1")!!.name)
    }

    @Test fun removeKeepsAPartlyWatchedEpisodeAndReplaceAllDropsTheRest() {
        val repo = EpisodeProgressRepository(dao, EpisodeProgressStore(context))
        repo.saveProgress(30_000, 60_000, "a")
        // 58 000 of 60 000 ms puts b near its end, while a stays at half.
        repo.saveProgress(58_000, 60_000, "b")
        repo.removeEpisode("a")
        repo.removeEpisode("b")
        // Of the two removals, only a survives.
        assertEquals(setOf("a"), reopen(repo).getProgressFlow().value.keys)
        repo.saveSeries("s1", arrayListOf("c"), "Show", "")
        // replaceAll swaps the whole progress map for this single entry, so a is gone afterwards.
        repo.replaceAll(linkedMapOf("c" to EpisodeProgress("c", 0, 100, true, null)))
        val next = reopen(repo)
        assertNull(next.get("a"))
        assertEquals(listOf("c"), next.getEpisodeIds("s1"))
    }
}
