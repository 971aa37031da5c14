package androidx.lifecycle

import app.catalog.AuthViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks that view models launch on their own scope, merged into one class; [kind] selects
 * the block. Only kind 11 is written here: the account page's log out everywhere, which
 * DialogAction launches with the auth view model and the handler of its result.
 */
class l0_2(
    private val viewModel: ViewModel,
    private val onResult: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult((viewModel as AuthViewModel).signOutEverywhere())
    }
}
