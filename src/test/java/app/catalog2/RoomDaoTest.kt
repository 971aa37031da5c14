/*
 * Runs Room DAOs against real database files in Robolectric's app storage, with main-thread
 * queries allowed so each test can call the DAOs directly. It checks that catalogue items are read
 * back per source key and that a key's catalogue metadata is replaced. It checks that replacing
 * one source's categories leaves another source's rows alone. It also checks that movie progress
 * is upserted by id and deleted. Each test uses its own database name and closes it at the end.
 */
package app.catalog2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.util.replaceChannelEntries
import com.dortedor.lovercast.data.local.CatalogDatabase
import com.dortedor.lovercast.data.local.UserDataDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDaoTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun catalogCacheRoundTrip() {
        val db = Room.databaseBuilder(context, CatalogDatabase::class.java, "catalog_cache.db").allowMainThreadQueries().build()
        val dao = db.catalogDao()
        val item = VodItemEntity("src", "c1", "9", "T", "p", "7.1", "2020", null, "http://s/9", 0, 5L, "b")
        // The copy differs only in its source key, so the read for "src" must return only the
        // original.
        dao.insertBatch(arrayListOf(item, item.copy(sourceKey = "other")))
        assertEquals(listOf(item), dao.getVodItems("src"))
        dao.insertCatalogMeta(CatalogMetaEntity("movies", 1L))
        // A second insert for the same key is expected to replace the first, leaving timestamp 2.
        dao.insertCatalogMeta(CatalogMetaEntity("movies", 2L))
        assertEquals(2L, dao.getCatalogUpdatedAt("movies"))
        db.close()
    }

    @Test
    fun categoryReplaceClearsOnlyItsSource() {
        val db = Room.databaseBuilder(context, CatalogDatabase::class.java, "catalog_cats.db").allowMainThreadQueries().build()
        val dao = db.catalogDao()
        // Seeding "other" gives a second source that the later replace for "src" must not touch.
        dao.replaceChannelEntries("src", arrayListOf(VodCategoryEntity(0, "src", "old", "Old")))
        dao.replaceChannelEntries("other", arrayListOf(VodCategoryEntity(0, "other", "x", "X")))
        val fresh = arrayListOf(VodCategoryEntity(0, "src", "a", "A"), VodCategoryEntity(1, "src", "b", "B"))
        // The replace must drop "old" and keep both fresh rows in their given order.
        dao.replaceChannelEntries("src", fresh)
        assertEquals(fresh, dao.getVodCategories("src"))
        assertEquals(1, dao.getVodCategories("other").size)
        db.close()
    }

    @Test
    fun progressUpsertReplacesAndDeleteRemovesTheRow() {
        val db = Room.databaseBuilder(context, UserDataDatabase::class.java, "user_data.db").allowMainThreadQueries().build()
        val dao = db.userDataDao()
        dao.upsertMovieProgress(MovieProgressEntity("m1", 10L, 100L, false))
        // A second upsert for "m1" must overwrite the row rather than add one.
        dao.upsertMovieProgress(MovieProgressEntity("m1", 50L, 100L, true))
        // The raw query reads the stored columns directly, apart from the DAO's own mapping; Room
        // stores the Boolean as integer 1.
        db.query("SELECT progressMs, manuallyCompleted FROM movie_progress", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(50L to 1, it.getLong(0) to it.getInt(1))
        }
        dao.deleteMovieProgress("m1")
        // Deleting by id must leave the table empty.
        db.query("SELECT * FROM movie_progress", null).use { assertEquals(0, it.count) }
        db.close()
    }
}
