/*
 * Holds the captured values and body of one suspend lambda that callers run in a coroutine scope.
 * Each constructor packs its values into generic slots and fixes caseId, and invoke casts the
 * slots back by position and runs the matching body. Case 7 awaits a confirmation check, clears a
 * busy flag and fires callbacks. The other branch sends a friend request through the repository on
 * the IO dispatcher, posts a status message and then reloads the search results. Slot layouts
 * differ per constructor, so each body must read the slots exactly as its constructor filled them.
 */
package ui.channels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.impl.WorkDatabase_Impl
import app.auth2.AuthError
import app.auth2.AuthProvider
import app.catalog.AuthResult
import app.catalog.Authenticated
import app.catalog.CategoryViewModel
import app.catalog.ChannelsViewModel
import app.catalog.ErrorState
import app.catalog.MoviesViewModel
import app.catalog.SeriesViewModel
import app.sync.ConnectionCounter as FriendsRepository
import app.sync.SyncActionCoroutine
import app.model.Channel2
import app.model.ImdbRating
import app.model.Movie
import app.model.MovieDetail
import app.model.Series
import app.model.SeriesDetail
import app.model.VodCategory
import app.remote.ApiException
import app.remote.RemoteFriendSearchResult as FriendCandidate
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies started from several screens and view models. Each constructor captures the
 * values of one body; [caseId] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class SocialCoroutine : suspend (CoroutineScope) -> Any? {

    /**
     * Set once by each constructor: the first and last constructors fix it at 7 and 11, and the
     * others take it from the caller.
     */
    val caseId: Int
    var firstArg: Any? = null
    var secondArg: Any? = null
    /**
     * thirdArg and fourthArg are read-only, so every constructor assigns both, while slots a
     * constructor skips keep null or 0.
     */
    val thirdArg: Any?
    val fourthArg: Any?
    var fifthArg: Any? = null
    var sixthArg: Any? = null
    /**
     * Only the category constructor sets this, and elsewhere it stays 0.
     */
    var intArg: Int = 0

    constructor(
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onFinished: () -> Unit,
        check: suspend () -> Boolean,
        busy: MutableState<Boolean>,
        completion: Continuation<*>?,
    ) {
        caseId = 7
        firstArg = onSuccess
        secondArg = onFailure
        thirdArg = onFinished
        fourthArg = check
        fifthArg = busy
    }

    constructor(
        item: Any?,
        viewModel: androidx.lifecycle.ViewModel,
        extra: Any?,
        completion: Continuation<*>?,
        caseId: Int,
    ) {
        this.caseId = caseId
        secondArg = item
        thirdArg = viewModel
        fourthArg = extra
    }

    constructor(
        owner: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<*>?,
        caseId: Int,
    ) {
        this.caseId = caseId
        sixthArg = owner
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    constructor(
        categories: ArrayList<VodCategory>,
        viewModel: androidx.lifecycle.ViewModel,
        number: Int,
        lock: kotlinx.coroutines.sync.Mutex,
        progress: kotlin.jvm.internal.Ref.ObjectRef<*>,
        results: LinkedHashMap<*, *>,
        completion: Continuation<*>?,
        caseId: Int,
    ) {
        this.caseId = caseId
        sixthArg = categories
        firstArg = viewModel
        intArg = number
        secondArg = lock
        thirdArg = progress
        fourthArg = results
    }

    constructor(
        repository: FriendsRepository,
        candidate: FriendCandidate,
        message: MutableState<String>,
        query: MutableState<String>,
        results: MutableState<List<*>>,
        completion: Continuation<*>?,
    ) {
        // The else branch of invoke reads this layout: the repository and candidate are in the
        // third and fourth slots, and the message, query and results are in the sixth, first and
        // second.
        caseId = 11
        thirdArg = repository
        fourthArg = candidate
        sixthArg = message
        firstArg = query
        secondArg = results
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseId) {
            // Cases 0 to 6 and 8 to 10 stand in SocialCoroutineOtherKinds.kt.
            7 -> {
                // A CancellationException is rethrown so cancelling the scope still stops the
                // coroutine. Any other failure of the check counts as not confirmed, so the
                // failure callback runs.
                val confirmed = runCatching { (fourthArg as suspend () -> Boolean)() }.getOrElse { if (it is CancellationException) throw it; false }
                (fifthArg as MutableState<Boolean>).value = false
                ((if (confirmed) firstArg else secondArg) as () -> Unit)()
                (thirdArg as () -> Unit)()
                Unit
            }
            else -> {
                val repository = thirdArg as FriendsRepository
                val candidate = fourthArg as FriendCandidate
                // The request runs on the IO dispatcher, and its result is matched as a string
                // below, so a null or unlisted value gets the last message.
                val status = withContext(
                    Dispatchers.IO,
                    { SyncActionCoroutine(0, repository, candidate.id)() },
                )
                // For example, status "pending" with handle "ana" gives the pending text ending in
                // "@ana".
                val message = when (status) {
                    "pending" -> "Solicitud enviada a @" + candidate.handle
                    "friends" -> "\u00a1Ya sois amigos!"
                    "blocked" -> "No se puede enviar la solicitud"
                    else -> "No se pudo enviar la solicitud"
                }
                (sixthArg as MutableState<String>).value = message
                val results = secondArg as MutableState<List<*>>
                // Surrounding whitespace is dropped before the reload, so "  ana " searches as
                // "ana". The message is already set, so it still shows if this reload throws.
                val query = (firstArg as MutableState<String>).value.trim()
                results.value = withContext(
                    Dispatchers.IO,
                    { SyncActionCoroutine(3, repository, query)() as List<*> },
                )
                Unit
            }
        }
    }
}
