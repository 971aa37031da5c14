package app.catalog

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The account page's delete, launched by DialogAction: [onResult] gets whether the backend deleted the account. */
class ResponseCheck(
    private val viewModel: AuthViewModel,
    private val onResult: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(viewModel.deleteAccount())
    }
}
