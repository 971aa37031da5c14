// ui.catalog.ScrollSyncEffect kinds 0 and 1, out of the build: SavedScrollPositions and the listeners' Listener type are not in the tree.

            0 -> {
                // Remember the selected tab and its grid position for this actor
                val tab = state.value as CatalogTab
                // Only the grid of the tab shown at dispose time is saved, and any earlier entry
                // for this actor is overwritten.
                val gridState = if (tab == CatalogTab.MOVIES) primary as LazyGridState else secondary as LazyGridState
                SavedScrollPositions.registry[extra as String] =
                    TabScrollEntry(tab.ordinal, gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
            }
            1 -> {
                // Notify listeners, last one first, once the element is no longer retained
                val removed = (primary as MutableSet<Any?>).remove(secondary)
                if (!(extra as Set<*>).contains(secondary) && removed) {
                    val listeners = state.value as List<*>
                    // RandomAccess lists are indexed backwards in place. Other lists first get a
                    // reversed copy.
                    if (listeners is RandomAccess) {
                        for (i in listeners.indices.reversed()) {
                            (listeners[i] as Listener).callback.invoke(secondary)
                        }
                    } else {
                        val iter = listeners.reversed().iterator()
                        while (iter.hasNext()) {
                            (iter.next() as Listener).callback.invoke(secondary)
                        }
                    }
                }
            }
