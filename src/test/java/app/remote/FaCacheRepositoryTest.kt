/*
 * Checks FaCacheRepository's save and get round trip over the server StubServerRule runs. Keys
 * combine a title and a year with "|". A missing key reads as null, and saving twice under one key
 * leaves only the later rating and vote count.
 */
package app.remote

import app.remote.dto.FilmaffinitySearchItemDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServerRule

/** The shared FilmAffinity cache against the backend stand-in (its fa_cache table). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FaCacheRepositoryTest {
    @get:Rule val services = StubServerRule()

    @Test fun aSavedMatchIsFoundByItsKeyAndASecondSaveReplacesIt() = runBlocking {
        val cache = FaCacheRepository()
        assertNull(cache.getEntry("breaking bad|2008"))
        cache.saveEntry("breaking bad|2008", FilmaffinitySearchItemDto("fa1", "TV_SE", "Breaking Bad", rating = 8.5, votes = 900))
        // This uses the same key and id with a rating of 8.7 and 1200 votes. The read below sees
        // these values, so the second save replaces the first instead of being skipped.
        cache.saveEntry("breaking bad|2008", FilmaffinitySearchItemDto("fa1", "TV_SE", "Breaking Bad", rating = 8.7, votes = 1200))
        val entry = cache.getEntry("breaking bad|2008")!!
        assertEquals("fa1", entry.filmaffinityId)
        assertEquals("TV_SE", entry.mediaType)
        assertEquals(8.7, entry.rating!!, 0.0)
        assertEquals(1200, entry.votes)
        // A different year makes a different key, which finds nothing.
        assertNull(cache.getEntry("breaking bad|2009"))
    }
}
