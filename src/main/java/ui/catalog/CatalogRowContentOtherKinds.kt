// ui.catalog.CatalogRowContent kinds 0, 7 to 14 and the default, out of the build: they name ButtonStyles, ChannelCheckCallback, GenresLambdaDispatcher, IndexedItemLambda, SelectorLambda, VideoPlayerScreenKt and a_2, which the tree lacks.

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
