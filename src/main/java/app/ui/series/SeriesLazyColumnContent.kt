/*
 * Builds the rows of a series LazyColumn when invoked with a LazyListScope. Two internal
 * constructors store their arguments in one set of untyped fields tagged with a mode flag, and
 * invoke casts those fields back to concrete types before using them. In mode 1, each list that is
 * not empty adds a header item followed by one row per element. Every row shares the same
 * coroutine scope, connection counter and two Set-holding states; a list that is empty adds
 * nothing.
 */
package app.ui.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.catalog.SeriesUiState
import app.model.VodCategory
import app.sync.CacheStore
import app.sync.ConnectionCounter
import app.ui.movies.ItemContentLambda
import app.ui.player.SwitchableComposableLambda
import friends.screens.ComposableContentB
import friends.screens.SeriesItemContent
import kotlinx.coroutines.CoroutineScope

/**
 * LazyColumn content for the series screens.
 * Mode 0 lists category headers and rows; mode 1 lists up to four sections of items.
 */
internal class SeriesLazyColumnContent private constructor(
    mode: Int,
    items: Collection<Any?>,
    data: Any?,
    groups: Any?,
    extras: Collection<Any?>,
    filters: Any?,
    options: Any?,
    expanded: Any?,
    refreshState: Any?,
    onItemClick: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Records which constructor built this instance, 0 or 1, and so how invoke must read the
     * untyped fields below.
     */
    private val mode: Int
    private val items: Collection<Any?>
    private val data: Any?
    private val groups: Any?
    private val extras: Collection<Any?>
    private val filters: Any?
    private val options: Any?
    private val expanded: Any?
    private val onItemClick: (Any?) -> Unit
    private val refreshState: Any?

    init {
        this.mode = mode
        this.items = items
        this.data = data
        this.groups = groups
        this.extras = extras
        this.filters = filters
        this.options = options
        this.expanded = expanded
        this.onItemClick = onItemClick
        this.refreshState = refreshState
    }

    /**
     * Mode 0 form: the arguments land in fields named for mode 1 use, for example state goes to
     * data, timer to groups and clear to expanded.
     */
    internal constructor(
        items: List<Any?>,
        state: SeriesUiState,
        timer: Function2<Any, Any, Unit>,
        rows: Set<Any>,
        parts: Set<Any>,
        multi: CacheStore,
        clear: Map<Long, Long>,
        onItemClick: (Any?) -> Unit,
        refreshState: (Any?) -> Unit
    ) : this(
        mode = 0,
        items = items,
        data = state,
        groups = timer,
        extras = rows,
        filters = parts,
        options = multi,
        expanded = clear,
        onItemClick = onItemClick,
        refreshState = refreshState
    )

    /**
     * Mode 1 form. Parameter names do not match the fields they fill: extras becomes groups (the
     * third section), rows becomes extras (the fourth), refreshState becomes onItemClick, and
     * coroutineScope becomes refreshState.
     */
    internal constructor(
        items: List<Any?>,
        data: List<Any?>,
        extras: List<Any?>,
        rows: List<Any?>,
        parts: CoroutineScope,
        multi: ConnectionCounter,
        clear: MutableState<*>,
        coroutineScope: MutableState<*>,
        refreshState: (Any?) -> Unit
    ) : this(
        mode = 1,
        items = items,
        data = data,
        groups = extras,
        extras = rows,
        filters = parts,
        options = multi,
        expanded = clear,
        onItemClick = refreshState,
        refreshState = coroutineScope
    )

    override fun invoke(scope: LazyListScope) {
        if (mode == 0) {
            // Mode 0 stands in SeriesLazyColumnContentOtherKinds.kt.
        } else {
            // At runtime data and groups must be ArrayList instances, or these casts throw
            // ClassCastException. The MutableState casts are unchecked and never inspect the set
            // they hold.
            val allSelected = data as ArrayList<Any>
            val movies = groups as ArrayList<Any?>
            val favorites = filters as CoroutineScope
            val episodes = options as ConnectionCounter
            val seasonsExpanded = expanded as MutableState<Set<Long>?>
            val context = refreshState as MutableState<Set<Long>?>

            // First section: one header item, then items.size rows. The last SeriesItemContent
            // argument is 0 here and 1 and 2 in the later sections.
            if (items.isNotEmpty()) {
                scope.item(
                    content = SwitchableComposableLambda(1, items)
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.items(
                    count = items.size,
                    itemContent = SeriesItemContent(items, favorites, episodes, seasonsExpanded, context, 0)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            // This is the only section whose rows receive onItemClick, which holds the
            // refreshState lambda passed to the mode 1 constructor.
            if (allSelected.isNotEmpty()) {
                scope.item(content = ComposableContentB.lambda09 as @Composable LazyItemScope.() -> Unit)
                scope.items(
                    count = allSelected.size,
                    itemContent = ItemContentLambda(
                            allSelected,
                            onItemClick,
                            favorites,
                            episodes,
                            seasonsExpanded,
                            context
                        )
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            // Header and row items get no keys, so their positions shift whenever an earlier
            // section appears or becomes empty.
            if (movies.isNotEmpty()) {
                scope.item(content = ComposableContentB.lambda01 as @Composable LazyItemScope.() -> Unit)
                scope.items(
                    count = movies.size,
                    itemContent = SeriesItemContent(movies, favorites, episodes, seasonsExpanded, context, 1)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            if (extras.isNotEmpty()) {
                scope.item(content = ComposableContentB.lambda03 as @Composable LazyItemScope.() -> Unit)
                scope.items(
                    count = extras.size,
                    itemContent = SeriesItemContent(extras, favorites, episodes, seasonsExpanded, context, 2)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
