/*
 * Keeps custom lists in a local store and mirrors them into a remote preferences record. Every
 * mutating method writes to localStore first and then calls syncLists. syncLists launches
 * uploadLists on the inherited scope under the inherited lock, which serialises a full snapshot of
 * all lists and upserts it with the user id. Data from the server comes back through
 * applySyncResult, and the read-only members simply delegate to localStore.
 */
package app.sync

import app.auth2.SessionStore
import app.util.toEntity
import app.util.toPlaylist
import app.model.CustomList
import app.model.Movie
import app.model.Series
import app.remote.RemoteCustomList
import app.remote.RemoteMovieData
import app.remote.RemoteUserPreferences
import app.remote.SupabasePreferencesRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SyncedListRepository(
    private val localStore: CustomListStore,
    private val service: SupabasePreferencesRepository,
    private val sessionStore: SessionStore,
) : SyncRepositoryBase(service, sessionStore), DocumentWriter {

    /**
     * This is the local store's own flow, so observers see a change as soon as localStore applies
     * it, before any upload finishes.
     */
    override val listsFlow: StateFlow<List<CustomList>> = localStore.listsFlow

    override fun setGridView(value: Boolean) {
        localStore.setGridView(value)
    }

    override fun isGridView(): Boolean = localStore.isGridView()

    override fun createList(name: String): String {
        val id = localStore.createList(name)
        // The local write must come first, because uploadLists reads listsFlow.value and would
        // otherwise send the old state.
        syncLists()
        return id
    }

    override fun deleteList(id: String) {
        localStore.deleteList(id)
        syncLists()
    }

    override fun clearMovies(id: String) {
        localStore.clearMovies(id)
        syncLists()
    }

    override fun reorderMovies(id: String, orderedItemIds: ArrayList<String>) {
        localStore.reorderMovies(id, orderedItemIds)
        syncLists()
    }

    override fun reorderSeries(id: String, orderedItemIds: ArrayList<String>) {
        localStore.reorderSeries(id, orderedItemIds)
        syncLists()
    }

    override fun clearSeries(id: String) {
        localStore.clearSeries(id)
        syncLists()
    }

    override suspend fun applySyncResult(prefs: RemoteUserPreferences) {
        // When customLists is null the local lists are left alone, but an empty remote list is
        // still saved and clears them locally.
        prefs.customLists?.let { remoteLists ->
            localStore.saveLists(remoteLists.map { it.toPlaylist() })
        }
    }

    fun syncLists() {
        // The call returns at once. withLock makes uploads run one at a time, so two quick edits
        // give two sequential full uploads, not overlapping ones.
        scope.launch { lock.withLock { uploadLists() } }
    }

    suspend fun uploadLists() {
        // With no session, the upload is skipped without any error, and the change stays only
        // local.
        val session = sessionStore.getSession() ?: return
        val token = session.accessToken
        val uid = session.userId
        
        // Each upload sends the whole current set of lists, not a diff. A later upload in the
        // queue therefore carries every earlier edit as well.
        val remoteLists = localStore.listsFlow.value.map { list ->
            RemoteCustomList(
                id = list.id,
                name = list.name,
                createdAt = list.createdAtMs,
                movies = list.movies.map { movie ->
                    RemoteMovieData(
                        id = movie.id,
                        name = movie.name,
                        categoryId = movie.categoryId,
                        posterUrl = movie.posterUrl,
                        streamUrl = movie.streamUrl,
                        rating = movie.rating,
                        year = movie.year,
                        tmdbRating = movie.tmdbRating,
                        filmaffinityId = movie.filmaffinityId,
                        filmaffinityRating = movie.filmaffinityRating,
                        filmaffinityVotes = movie.filmaffinityVotes,
                        overview = movie.overview
                    )
                },
                series = list.series.map { it.toEntity() }
            )
        }
        
        // The payload holds only user_id and custom_lists. The list is encoded with an explicit
        // ListSerializer over RemoteCustomList.
        val updates = buildJsonObject {
            put("user_id", uid)
            put("custom_lists", service.json.encodeToJsonElement(ListSerializer(RemoteCustomList.serializer()), remoteLists))
        }
        // The JSON is passed as a string together with the session's access token.
        service.upsertPreferences(token, updates.toString())
    }

    override fun addMovie(listId: String, movie: Movie) {
        localStore.addMovie(listId, movie)
        syncLists()
    }

    override fun removeMovie(listId: String, movieId: String) {
        localStore.removeMovie(listId, movieId)
        syncLists()
    }

    override fun addSeries(listId: String, series: Series) {
        localStore.addSeries(listId, series)
        syncLists()
    }

    /**
     * Like every other mutator, removal triggers a full re-upload of all lists after the local
     * change.
     */
    override fun removeSeries(listId: String, seriesId: String) {
        localStore.removeSeries(listId, seriesId)
        syncLists()
    }

}
