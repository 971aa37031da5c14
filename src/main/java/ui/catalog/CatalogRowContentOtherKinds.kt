/*
 * Kinds 0, 7, 8, 9, 10, 11, 12, 13, 14 and the default body of ui.catalog.CatalogRowContent, moved
 * out of it whole: they use names that the build does not hold or cannot reach: ButtonStyles,
 * ChannelCheckCallback, GenresLambdaDispatcher, IndexedItemLambda, SelectorLambda,
 * VideoPlayerScreenKt, a_2. Not built: see README.
 */
/*
 * Holds one callback, one list and a variant number, and acts as a single function whose behavior
 * depends on the variant. For most variants, invoke receives a LazyListScope and adds one item per
 * list element. Each of those variants pairs its own key, content type and item composable, and
 * the callback reaches the item composable. For variants 1 to 6, invoke instead receives an index
 * and hands the list element at that index straight to the callback. The two constructors store
 * the same three values and differ only in argument order.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.favorites.ui.IndexedItemDispatcher
import app.search.ui.IndexedItemLambda
import app.search.ui.SelectorLambda
import app.ui.common.ChannelCheckCallback
import ui.genres.GenresLambdaDispatcher
import ui.genres.ItemIndexAccess

/** Several lazy list callbacks over [items] in one class; [variant] picks which one [invoke] runs. */
class CatalogRowContentOtherKinds : (Any?) -> Any? {
    /**
     * Comes from the last constructor argument and is never checked. Any value not listed in
     * invoke falls to its else branch.
     */
    val variant: Int
    /**
     * Either handed to each item composable or, for variants 1 to 6, called directly with a list
     * element.
     */
    val callback: (Any?) -> Unit
    val items: List<*>

    /**
     * Takes the callback first, then the list, then the variant.
     */
    constructor(
        composeProfileRepository: (Any?) -> Unit,
        list: List<*>,
        mediaUrl: Int,
    ) : super() {
        variant = mediaUrl
        callback = composeProfileRepository
        items = list
    }

    /**
     * Takes the list first, then the callback, then the variant. The stored result is the same as
     * with the other constructor.
     */
    constructor(
        list: List<*>,
        flowContent: (Any?) -> Unit,
        contentPreferencesRepository: Int,
    ) : super() {
        variant = contentPreferencesRepository
        items = list
        callback = flowContent
    }

    /**
     * obj must be a LazyListScope for the list-building variants and an Int for variants 1 to 6.
     * Any other type throws ClassCastException at the cast.
     */
    override fun invoke(obj: Any?): Any? = when (variant) {
        0 -> {
            val scope = obj as LazyListScope
            val favicon = items
            val actor = callback
            // Arguments are count, key from ChannelCheckCallback, content type from ButtonStyles,
            // and the item composable built from the list and callback.
            scope.items(favicon.size, ChannelCheckCallback(androidx.compose.ui.text.font.a_2(16), favicon, 8), ButtonStyles(favicon, 4), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(favicon, actor, 0)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        7 -> {
            val scope = obj as LazyListScope
            val challengeCallback = items
            val actor = callback
            scope.items(challengeCallback.size, ChannelCheckCallback(androidx.compose.ui.text.font.a_2(27), challengeCallback, 21), ButtonStyles(challengeCallback, 12), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(challengeCallback, actor, 3)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        8 -> {
            val scope = obj as LazyListScope
            // Variants 8, 9 and 11 share one shape. Keys come from IndexedItemDispatcher over a
            // GenresLambdaDispatcher, and content types come from ItemIndexAccess. Only the
            // numbers passed to each helper differ.
            val keyLambda = GenresLambdaDispatcher(9)
            val list = items
            val language = callback
            scope.items(list.size, IndexedItemDispatcher(keyLambda, list, 14), ItemIndexAccess(list, 5), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(list, language, 6)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        9 -> {
            val scope = obj as LazyListScope
            val keyLambda = GenresLambdaDispatcher(10)
            val list = items
            val isSystemInDarkTheme = callback
            scope.items(list.size, IndexedItemDispatcher(keyLambda, list, 13), ItemIndexAccess(list, 3), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(list, isSystemInDarkTheme, 4)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        10 -> {
            val scope = obj as LazyListScope
            val seriesCountFlow = items
            val handler = callback
            // No key is passed here, so Compose keys items by position. Any per-item state then
            // follows the position rather than the element when the list changes order.
            scope.items(seriesCountFlow.size, null, ItemIndexAccess(seriesCountFlow, 4), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(seriesCountFlow, handler, 5)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        11 -> {
            val scope = obj as LazyListScope
            val keyLambda = GenresLambdaDispatcher(11)
            val certRequestMuteEvent = items
            val handler = callback
            scope.items(certRequestMuteEvent.size, IndexedItemDispatcher(keyLambda, certRequestMuteEvent, 15), ItemIndexAccess(certRequestMuteEvent, 6), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(certRequestMuteEvent, handler, 7)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        12 -> {
            val scope = obj as LazyListScope
            val clinicalTrial = items
            val membershipMint = callback
            // Also has no key, so items are keyed by position as in variant 10.
            scope.items(clinicalTrial.size, null, ItemIndexAccess(clinicalTrial, 23), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(clinicalTrial, membershipMint, 10)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        13 -> {
            val scope = obj as LazyListScope
            // Variants 13, 14 and the else branch take their keys from IndexedItemLambda over a
            // SelectorLambda instead of the genre dispatcher.
            val keyLambda = SelectorLambda(5)
            val list = items
            val nextAsString = callback
            scope.items(list.size, IndexedItemLambda(keyLambda, list, 3), ItemIndexAccess(list, 24), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(list, nextAsString, 11)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        14 -> {
            val scope = obj as LazyListScope
            val keyLambda = SelectorLambda(6)
            val list = items
            val renewableToUpdateMonthly = callback
            scope.items(list.size, IndexedItemLambda(keyLambda, list, 2), ItemIndexAccess(list, 22), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(list, renewableToUpdateMonthly, 9)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }

        else -> {
            // Handles every variant above 14, plus any negative value.
            val scope = obj as LazyListScope
            val keyLambda = SelectorLambda(7)
            val list = items
            val handler = callback
            scope.items(list.size, IndexedItemLambda(keyLambda, list, 4), ItemIndexAccess(list, 25), composableLambdaInstance(802480018, true, VideoPlayerScreenKt(list, handler, 12)) as (@Composable LazyItemScope.(Int) -> Unit))
            kotlin.Unit
        }
    }
}
