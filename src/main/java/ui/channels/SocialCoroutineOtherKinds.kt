/*
 * Cases 0 to 6 and 8 to 10 of ui.channels.SocialCoroutine, with the constructors of cases 0, 6, 8
 * and 10, moved out of it whole: they name classes the build does not hold (app.data's
 * repositories and MovieDetailLoader, app.cache.LookupCache, app.util.LookupMaps, ViewModelValue,
 * ProgramReminder, HomeTab, MediaExtras, the catalog view models' jobs and members, Room's
 * obfuscated internals). No built file creates these cases. Not built: see README.
 */
package ui.channels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.impl.WorkDatabase_Impl
import app.auth2.AuthError
import app.auth2.AuthFailure
import app.auth2.AuthProvider
import app.auth2.AuthSuccess
import app.cache.LookupCache
import app.catalog.AuthResult
import app.catalog.Authenticated
import app.catalog.CategoryLoadJob
import app.catalog.CategoryViewModel
import app.catalog.ChannelsViewModel
import app.catalog.ErrorState
import app.catalog.MovieDetailViewModel
import app.catalog.MovieExtrasJob
import app.catalog.MoviesViewModel
import app.catalog.SeriesDetailViewModel
import app.catalog.SeriesExtrasJob
import app.catalog.SeriesViewModel
import app.data.FriendsRepository
import app.data.FriendsRequest
import app.data.MovieDetailLoader
import app.data.MovieRepository
import app.data.SeriesRepository
import app.model.Channel2
import app.model.ImdbRating
import app.model.MediaExtras
import app.model.Movie
import app.model.MovieDetail
import app.model.ProgramReminder
import app.model.Series
import app.model.SeriesDetail
import app.model.ViewModelValue
import app.model.VodCategory
import app.remote.ApiException
import app.remote.FriendCandidate
import app.ui.HomeTab
import app.util.LookupMaps
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs one of several suspend jobs chosen by caseId; each constructor fills only the slots its
 * case reads, so a case reached with other slot contents fails at its casts.
 */
@Suppress("UNCHECKED_CAST")
class SocialCoroutineOtherKinds : suspend (CoroutineScope) -> Any? {

    /**
     * Set once at construction and read on each invoke to pick the branch; 7 and any unmatched id
     * take the else branch and do nothing.
     */
    val caseId: Int
    /**
     * The slots are untyped and mean something different in each case; for example, secondArg is
     * the result state in case 0, the user id in case 6 and the view model in case 8.
     */
    var firstArg: Any? = null
    var secondArg: Any? = null
    val thirdArg: Any?
    val fourthArg: Any?
    var fifthArg: Any? = null
    var sixthArg: Any? = null
    /**
     * Only cases 3 and 5 read intArg, passing it to each CategoryLoadJob; no constructor here sets
     * it, so it holds 0 until something assigns it.
     */
    var intArg: Int = 0

    /**
     * The completion argument is accepted here and in every other constructor, but none of them
     * stores it.
     */
    constructor(
        fetchChannels: suspend (String) -> Iterable<Channel2>,
        selection: MutableState<ViewModelValue?>,
        pendingAction: MutableState<Boolean>,
        excluded: Channel2,
        channels: MutableState<List<Channel2>>,
        completion: Continuation<*>?,
    ) {
        caseId = 0
        thirdArg = fetchChannels
        sixthArg = selection
        firstArg = pendingAction
        fourthArg = excluded
        secondArg = channels
    }

    /**
     * seriesLookup goes to fifthArg and movieLookup to sixthArg, the reverse of their parameter
     * order, and case 6 reads them back from those same slots.
     */
    constructor(
        seriesLookup: MutableState<Map<*, *>?>,
        movieLookup: MutableState<Map<*, *>?>,
        userId: String,
        completion: Continuation<*>?,
        seriesRepository: SeriesRepository,
        movieRepository: MovieRepository,
    ) {
        caseId = 6
        secondArg = userId
        fifthArg = seriesLookup
        thirdArg = seriesRepository
        sixthArg = movieLookup
        fourthArg = movieRepository
    }

    /**
     * groups serves to find a reminder's channel group, dueReminders receives a list when several
     * reminders are due together, and tab is switched to channels when a single reminder is due.
     */
    constructor(
        groups: List<ViewModelValue>,
        viewModel: ChannelsViewModel,
        onChannel: (Channel2) -> Unit,
        reminders: State<List<Pair<Channel2, ProgramReminder>>>,
        dueReminders: MutableState<List<Pair<Channel2, ProgramReminder>>>,
        tab: MutableState<HomeTab>,
        completion: Continuation<*>?,
    ) {
        caseId = 8
        firstArg = groups
        secondArg = viewModel
        thirdArg = onChannel
        fourthArg = reminders
        fifthArg = dueReminders
        sixthArg = tab
    }

    /**
     * Case 10 needs only the loader and the movie; every other slot stays null.
     */
    constructor(loader: MovieDetailLoader, movie: Movie, completion: Continuation<*>?) {
        caseId = 10
        thirdArg = loader
        fourthArg = movie
    }

    /**
     * Every case returns Unit except case 10, which returns the merged movie detail.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseId) {
            0 -> {
                val pendingAction = firstArg as MutableState<Boolean>
                // With no selection the case returns before the busy flag is touched.
                val selected = (sixthArg as MutableState<ViewModelValue?>).value ?: return Unit
                pendingAction.value = true
                val results = secondArg as MutableState<List<Channel2>>
                val fetch = thirdArg as suspend (String) -> Iterable<Channel2>
                val excluded = fourthArg as Channel2
                // The finally clears the busy flag even when fetch throws or is cancelled; results
                // then keep their old value.
                try {
                    // Channels sharing the excluded channel's id are dropped: fetching ids 1, 2
                    // and 3 with channel 2 excluded stores 1 and 3.
                    results.value = fetch(selected.id).filter { it.id != excluded.id }
                } finally {
                    pendingAction.value = false
                }
                Unit
            }
            1 -> {
                val viewModel = sixthArg as CategoryViewModel
                val authState = viewModel.authState
                val outcome = viewModel.authRepository.signIn(
                    AuthProvider.Google,
                    firstArg as String,
                    secondArg as String,
                    thirdArg as String,
                    fourthArg as String,
                )
                // Only AuthSuccess can lead to Authenticated, and a null current user still turns
                // it into an error; the other two outcomes map to an ErrorState, AuthError keeping
                // its own message.
                val result: AuthResult = when (outcome) {
                    is AuthSuccess -> {
                        val user = viewModel.authRepository.currentUser()
                        if (user != null) Authenticated(user) else ErrorState("No se pudo obtener la sesi\u00f3n.")
                    }
                    is AuthFailure -> ErrorState("Error inesperado.")
                    is AuthError -> ErrorState(outcome.message)
                    else -> throw NoWhenBranchMatchedException()
                }
                authState.value = result
                // The state is read back after the write, and onSignedIn runs only for an
                // authenticated result.
                if (authState.value is Authenticated) {
                    CategoryViewModel.onSignedIn(viewModel)
                }
                Unit
            }
            2 -> {
                val viewModel = thirdArg as SeriesDetailViewModel
                val repository = viewModel.repository
                val series = secondArg as Series
                // The extras load starts with async, so it runs alongside the two IMDb lookups and
                // is awaited only after both have finished.
                val extras = scope.async(
                    block = SeriesExtrasJob(viewModel, series, fourthArg as SeriesDetail, null, 1)
                        as suspend CoroutineScope.() -> Any?,
                )
                // An ApiException in either lookup sets apiFailed, which travels with the merged
                // entry; any other exception is swallowed without setting it.
                val apiFailed = Ref.BooleanRef()
                var resolved = series
                try {
                    val imdbId = series.imdbId
                    // Example: a null id is resolved first; if that throws, resolved keeps the
                    // null id and the rating step below is skipped.
                    if (imdbId == null || imdbId.isBlank()) {
                        resolved = repository.resolveImdbId(series)
                    }
                } catch (e: ApiException) {
                    apiFailed.element = true
                } catch (e: Exception) {
                    // Any other failure keeps the original entry.
                }
                var rating: ImdbRating? = null
                try {
                    // The rating uses the resolved entry's id, so a series that started without
                    // one can still get a rating.
                    val imdbId = resolved.imdbId
                    if (imdbId != null) {
                        rating = repository.fetchRating(imdbId)
                    }
                } catch (e: ApiException) {
                    apiFailed.element = true
                } catch (e: Exception) {
                    // Any other failure leaves the rating empty.
                }
                // await rethrows any failure of the extras job, because only the lookups above are
                // guarded.
                val details = extras.await() as MediaExtras
                // The merged entry is stored before finishLoading is called for the same series
                // id.
                SeriesDetailViewModel.updateEntry(
                    viewModel,
                    series.id,
                    androidx.compose.foundation.lazy.layout.j_2(resolved, details, rating, apiFailed, 8),
                )
                SeriesDetailViewModel.finishLoading(viewModel, series.id)
                Unit
            }
            3 -> {
                // One permits value is shared by every category job launched below.
                val permits = ee.j_2(6)
                val viewModel = firstArg as SeriesViewModel
                // One job is launched per category without waiting, so this case returns while
                // those loads still run in the scope.
                for (category in sixthArg as ArrayList<VodCategory>) {
                    scope.launch(
                        block = CategoryLoadJob(
                            permits,
                            viewModel,
                            intArg,
                            secondArg as ee.d_2,
                            category,
                            thirdArg as kotlin.jvm.internal.e0,
                            fourthArg as LinkedHashMap<*, *>,
                            null,
                            0,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }
                Unit
            }
            // Mirrors case 2 for a movie, calling updateEntry and finishLoading on the view model
            // itself and passing 9 instead of 8 to the merge call.
            4 -> {
                val viewModel = thirdArg as MovieDetailViewModel
                val repository = viewModel.repository
                val movie = secondArg as Movie
                val extras = scope.async(
                    block = MovieExtrasJob(viewModel, movie, fourthArg as MovieDetail, null, 1)
                        as suspend CoroutineScope.() -> Any?,
                )
                val apiFailed = Ref.BooleanRef()
                var resolved = movie
                try {
                    val imdbId = movie.imdbId
                    if (imdbId == null || imdbId.isBlank()) {
                        resolved = repository.resolveImdbId(movie)
                    }
                } catch (e: ApiException) {
                    apiFailed.element = true
                } catch (e: Exception) {
                    // Any other failure keeps the original entry.
                }
                var rating: ImdbRating? = null
                try {
                    val imdbId = resolved.imdbId
                    if (imdbId != null) {
                        rating = repository.fetchRating(imdbId)
                    }
                } catch (e: ApiException) {
                    apiFailed.element = true
                } catch (e: Exception) {
                    // Any other failure leaves the rating empty.
                }
                val details = extras.await() as MediaExtras
                viewModel.updateEntry(
                    movie.id,
                    androidx.compose.foundation.lazy.layout.j_2(resolved, details, rating, apiFailed, 9),
                )
                viewModel.finishLoading(movie.id)
                Unit
            }
            // Mirrors case 3 for the movies view model; the final job argument 1 instead of 0 is
            // the only other difference.
            5 -> {
                val permits = ee.j_2(6)
                val viewModel = firstArg as MoviesViewModel
                for (category in sixthArg as ArrayList<VodCategory>) {
                    scope.launch(
                        block = CategoryLoadJob(
                            permits,
                            viewModel,
                            intArg,
                            secondArg as ee.d_2,
                            category,
                            thirdArg as kotlin.jvm.internal.e0,
                            fourthArg as LinkedHashMap<*, *>,
                            null,
                            1,
                        ) as suspend CoroutineScope.() -> Unit,
                    )
                }
                Unit
            }
            6 -> {
                val userId = secondArg as String
                val movieLookup = sixthArg as MutableState<Map<*, *>?>
                val seriesLookup = fifthArg as MutableState<Map<*, *>?>
                // The series map is built only when none is held yet; a failing observeAll gives
                // an empty list and so an empty map.
                if (seriesLookup.value == null) {
                    val series = runCatching { (thirdArg as SeriesRepository).observeAll(null).first() }
                        .getOrElse { emptyList() }
                    val map = LookupMaps.fromSeries(series)
                    seriesLookup.value = map
                    // An empty map is kept in state, but LookupCache.save is called only with a
                    // non-empty one.
                    if (map.isNotEmpty()) {
                        LookupCache.save(userId, map)
                    }
                }
                // Once a movie map exists the case stops here, after the series part has already
                // run.
                if (movieLookup.value != null) {
                    return Unit
                }
                val movies = runCatching { (fourthArg as MovieRepository).observeAll(null).first() }
                    .getOrElse { emptyList() }
                val map = LookupMaps.fromMovies(movies)
                movieLookup.value = map
                if (map.isNotEmpty()) {
                    // The movie map is passed by name as movieMap, while the series map above goes
                    // as the second positional argument.
                    LookupCache.save(userId, movieMap = map)
                }
                Unit
            }
            8 -> {
                val viewModel = secondArg as ChannelsViewModel
                val reminders = fourthArg as State<List<Pair<Channel2, ProgramReminder>>>
                // The loop ends once a reminder is handled or the list becomes empty.
                while (reminders.value.isNotEmpty()) {
                    // now is in seconds, so a reminder with startTime 1000 becomes due once now
                    // reaches 1000.
                    val now = System.currentTimeMillis() / 1000L
                    val due = reminders.value.filter { now >= it.second.startTime }
                    // With several due reminders the whole due list is published and the loop ends
                    // without opening any of them.
                    if (due.size > 1) {
                        (fifthArg as MutableState<List<Pair<Channel2, ProgramReminder>>>).value = due
                        break
                    }
                    // A single due reminder is opened directly: its group is selected if found,
                    // the channels tab is shown, the callback runs and openReminder follows, in
                    // that order.
                    if (due.size == 1) {
                        val (channel, reminder) = due.single()
                        val group = (firstArg as List<ViewModelValue>).firstOrNull { it.id == channel.groupId }
                        if (group != null) {
                            viewModel.selectGroup(group)
                        }
                        (sixthArg as MutableState<HomeTab>).value = HomeTab.CHANNELS
                        (thirdArg as (Channel2) -> Unit)(channel)
                        viewModel.openReminder(channel, reminder)
                        break
                    }
                    // With none due, the wait of 30000 ms before reading reminders.value again
                    // also picks up changes made to the list meanwhile.
                    delay(30000L)
                }
                Unit
            }
            9 -> {
                val observer = firstArg as v3.c_2
                val tracker = (sixthArg as WorkDatabase_Impl).d
                // Registers the observer with the invalidation tracker, resolving table aliases first.
                val aliases = tracker.c
                val resolvedNames = buildSet {
                    for (table in observer.k as Array<String>) {
                        // Lowercasing with Locale.US keeps lookups independent of the device
                        // locale; an alias expands to all its listed names, and any other name is
                        // kept in its original case.
                        val key = table.lowercase(Locale.US)
                        if (aliases.containsKey(key)) {
                            addAll(aliases[key]!! as Collection<String>)
                        } else {
                            add(table)
                        }
                    }
                }
                val tableNames = resolvedNames.toTypedArray()
                val idList = ArrayList<Int>(tableNames.size)
                // Every resolved name must map to a table id, and the first unknown name throws
                // IllegalArgumentException before anything is registered.
                for (name in tableNames) {
                    val id = tracker.d[name.lowercase(Locale.US)] as Int?
                        ?: throw IllegalArgumentException("There is no table with name $name")
                    idList.add(id)
                }
                val tableIds = idList.toIntArray()
                val wrapper = o2.h_2(observer, tableIds, tableNames)
                // Under the lock an observer already present yields its stored value and nothing
                // is added; a new one is appended after the last entry, the count rises by one,
                // and null marks it as new.
                val previous = synchronized(tracker.j) {
                    val observers = tracker.j
                    val existing = observers.a(observer)
                    if (existing != null) {
                        existing.k
                    } else {
                        val entry = p.c_2(observer, wrapper)
                        observers.m++
                        val last = observers.k
                        if (last == null) {
                            observers.j = entry
                            observers.k = entry
                        } else {
                            last.l = entry
                            entry.m = last
                            observers.k = entry
                        }
                        null
                    }
                } as o2.h_2?
                if (previous == null) {
                    // Only a newly added observer raises the per-table counts.
                    val observedTables = tracker.i
                    val ids = tableIds.copyOf()
                    var needsSync = false
                    synchronized(observedTables) {
                        for (id in ids) {
                            val counts = observedTables.b as LongArray
                            // A count moving from 0 to 1 flags a change and asks for a sync; for
                            // example, counts [0, 2] with ids 0 and 1 become [1, 3], and only id 0
                            // triggers it.
                            if (counts[id]++ == 0L) {
                                observedTables.a = true
                                needsSync = true
                            }
                        }
                    }
                    if (needsSync) {
                        val database = tracker.a
                        val sqliteDatabase = database.a
                        // The sync runs only when the underlying database is open.
                        if (sqliteDatabase != null && sqliteDatabase.j.isOpen()) {
                            tracker.d(database.g().getWritableDatabase())
                        }
                    }
                }
                // Re-runs the query on every invalidation signal until the channel closes.
                try {
                    // Each signal runs the query again and sends its result on; the loop ends when
                    // the channel closes.
                    for (signal in secondArg as ReceiveChannel<*>) {
                        val result = (thirdArg as v3.p_2).call()
                        (fourthArg as SendChannel<Any?>).send(result)
                    }
                } finally {
                    // The finally unregisters the observer on a normal end, a failure or a
                    // cancellation alike.
                    tracker.b(observer)
                }
                Unit
            }
            10 -> {
                val loader = thirdArg as MovieDetailLoader
                val movie = fourthArg as Movie
                // The five loads run one after another, and the collection load uses the genres of
                // the detail loaded first.
                val detail = loader.loadDetail(movie, true)
                val cast = loader.loadCast(movie)
                val similar = loader.loadSimilar(movie)
                val recommendations = loader.loadRecommendations(movie)
                val collection = loader.loadCollection(movie, detail.genres)
                // The returned value is the detail with these four fields replaced by the separate
                // loads.
                detail.copy(
                    similar = similar,
                    cast = cast,
                    recommendations = recommendations,
                    collection = collection,
                )
            }
            else -> Unit
        }
    }
}
