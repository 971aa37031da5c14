package friends.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A body for a FriendsComposableSingletons slot that passes a scope first (a button's RowScope, a
 * list item's LazyItemScope, unused here): ComposableLambdaImpl calls its block as a Function3,
 * which neither a wrapped composable lambda (a Function2 to Kotlin's cast) nor an object
 * implementing a composable function type (no bridge) answers.
 */
class SlotContent(body: @Composable () -> Unit) : Function3<Any?, Composer, Int, Unit> {
    private val body = composableLambdaInstance(0, false, body)
    override fun invoke(scope: Any?, composer: Composer, changed: Int) { body.invoke(composer, 0) }
}

/** The same for a LazyColumn's items slot, whose block ComposableLambdaImpl calls as a Function4 (scope, index). */
open class ItemSlotContent(body: @Composable (LazyItemScope, Int) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Not wrapped again: the runtime calls a wrapped block through Kotlin's Function4 cast, which a
    // ComposableLambdaImpl (answering Function2 first) fails.
    private val body: Any = body
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val block = body
        if (block is ComposableLambda) block.invoke(scope, index, composer, changed)
        else (block as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }
}
