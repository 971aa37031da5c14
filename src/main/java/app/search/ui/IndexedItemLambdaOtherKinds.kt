// app.search.ui.IndexedItemLambda kind 14 (app.data.list.ItemList, app.data.pair.PairConsumer: no file holds them) out of the build; no built file creates them.

            14 -> {
                p1 as ItemList
                channelIds as PairConsumer
                val first = id as ItemList
                // The stored list goes first and the argument second.
                channelIds.accept(first, p1)
                return Unit
            }
