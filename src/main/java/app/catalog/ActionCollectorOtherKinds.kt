// app.catalog.ActionCollector kinds 0 to 6 and the default, out of the build: they name ActiveState, EventViewModel, ItemComparator, ListSection, ListSyncViewModel, ListsObserver, ListsUiState, ListsViewModel, OverlayEvent, OverlayViewModel, ScreenEvent, ScreenViewModel, SortViewModel and SortedItemsState, which the tree lacks.

            0 -> {
                val state = (target as EventViewModel).state
                // Only an ActiveState is reset to IdleState. Every other state is left as it is.
                if (state.value is ActiveState) {
                    state.value = IdleState
                }
            }

            1 -> {
                // A list whose id is null fails the prefix test, so it lands in others.
                val (custom, others) = (value as List<UserList>).partition {
                    it.id?.startsWith("__custom__") == true
                }
                val state = (target as ListsViewModel).state
                // The CUSTOM header always comes first. OTHER is added only when others is
                // non-empty. For example, ids "__custom__a", "b" give CUSTOM, a, OTHER, b, while
                // only "__custom__a" gives CUSTOM, a.
                state.value = ListsUiState(buildList<Any> {
                    add(ListSection.CUSTOM)
                    addAll(custom)
                    if (others.isNotEmpty()) {
                        add(ListSection.OTHER)
                    }
                    addAll(others)
                })
            }

            2 -> {
                val state = (target as SortViewModel).state
                // sortedWith returns a new list, so the incoming list keeps its order.
                state.value = SortedItemsState((value as List<Nothing>).sortedWith(ItemComparator(5)))
            }

            3 -> (target as ListSyncViewModel).syncLists(value as List<Nothing>)

            4 -> (target as ScreenViewModel).events.i(value as ScreenEvent)

            5 -> (target as OverlayViewModel).events.i(value as OverlayEvent)

            6 -> {
                val status = value as o8.l_2
                val realtime = target as w8.j0
                // Only react to auth changes while the websocket is connected.
                if (realtime.h.j.value == w8.x_2.CONNECTED) {
                    // Only the o8.h_2 and o8.j_2 statuses act. Any other status is ignored.
                    if (status is o8.h_2) {
                        realtime.m(status.a.a)
                    } else if (status is o8.j_2) {
                        val logger = w8.v.b
                        val level = s8.a_2.WARNING
                        // The warning is written only when WARNING is at or above l8.a_2.b.
                        // realtime.h() runs either way.
                        if (level >= l8.a_2.b) {
                            logger.z(level, null, "No auth session found, disconnecting from realtime websocket")
                        }
                        realtime.h()
                    }
                }
            }

            else -> (target as ListsObserver).onListsChanged(value as List<Nothing>)
