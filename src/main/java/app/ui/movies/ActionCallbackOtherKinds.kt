// app.ui.movies.ActionCallback kinds 1, 9, 10, 13, 19 to 22 and the default, out of the build: they name CatalogMapper, search.SearchFilter, viewmodels.ListTab, LiveTvViewModel's private repository and EffectDisposer (not built), which the tree lacks, or are library lambdas (Ktor, Koin, lifecycle, Supabase, Handler) merged here.

        1 -> (first as CatalogMapper).merge(arg as CatalogEntry, second)
        /**
         * The filter goes back to ALL before the new query reaches the view model.
         */
        9 -> {
            val viewModel = first as SearchViewModel
            val filter = second as MutableState<SearchFilter>
            val query = arg as String
            filter.value = SearchFilter.ALL
            viewModel.applyQueryChange(query)
            Unit
        }
        /**
         * Rows are keyed by entry id, and Compose lazy lists require keys to be unique, so ids
         * within tab.items must not repeat.
         */
        10 -> {
            val tab = first as ListTab
            val onItemClick = second as (Any?) -> Any?
            val scope = arg as LazyListScope
            val entries = tab.items
            scope.items(entries, key = { it.id }) { entry ->
                RowItemCard(entry, onItemClick)
            }
            Unit
        }
        /**
         * The category looked up by name is handed to onSelect together with that name.
         */
        13 -> {
            val onSelect = first as (Any?, Any?) -> Any?
            val viewModel = second as LiveTvViewModel
            val name = arg as String
            onSelect(viewModel.customTvCategoriesRepository.getCategory(name), name)
            Unit
        }
        /**
         * The three installs come first, then each modifier runs on the config in list order, so a
         * modifier sees those installs already applied.
         */
        19 -> {
            val client = first as t8.b_2
            val modifiers = second as List<(HttpClientConfig<*>) -> Any?>
            val config = arg as HttpClientConfig<*>
            config.install(h9.h_2.b, t6.t(client))
            config.install(j9.h_2.d, t6.t(14))
            config.install(h9.v0_2.b, re.h_2(client, 5))
            for (modifier in modifiers) {
                modifier(config)
            }
            Unit
        }
        20 -> KoinPlatform.a(first as Level, second as List<*>, arg as KoinApplication)
        /**
         * With a lifecycle owner, the observer is attached to its lifecycle. Without one, no
         * observer is added; the scope gets the ON_RESUME target state directly instead.
         */
        21 -> {
            val owner = first as LifecycleOwner?
            val effectScope = second as w1.a_2
            val observer = androidx.lifecycle.l_2(effectScope, 2)
            owner?.lifecycle?.addObserver(observer)
            if (owner == null) {
                effectScope.k = Lifecycle.Event.ON_RESUME.targetState
                effectScope.a()
            }
            EffectDisposer(owner, observer, effectScope, 3)
        }
        22 -> {
            val type = first as gb.d_2
            val channel = second as xd.y_2
            val change = arg as w8.k?
            if (type.m(change)) {
                (channel as xd.o_2).g(change!!)
            }
            Unit
        }
        else -> {
            val handlerContext = first as wd.d_2
            val block = second as io.sentry.cache.g_2
            handlerContext.j.removeCallbacks(block)
            Unit
        }
