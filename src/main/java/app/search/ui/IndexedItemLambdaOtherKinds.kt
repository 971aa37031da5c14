// app.search.ui.IndexedItemLambda kind 14 (app.data.list.ItemList, app.data.pair.PairConsumer: no file holds them) and the index-to-key kinds 0 to 6, 8, 10 to 13, 15 and the default (they call SelectorLambda, which names obfuscated classes no file holds), out of the build; no built file creates them.

            14 -> {
                p1 as ItemList
                channelIds as PairConsumer
                val first = id as ItemList
                // The stored list goes first and the argument second.
                channelIds.accept(first, p1)
                return Unit
            }

            // These branches are index-to-key lookups. An index outside the list throws
            // IndexOutOfBoundsException. Modes 10 and 15 and any unlisted mode need an ArrayList.
            10 -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as ArrayList<*>).get(index))
            }

            15 -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as ArrayList<*>).get(index))
            }

            0, 1, 2, 3, 4, 5, 6, 8, 11, 12, 13 -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as List<*>).get(index))
            }

            else -> {
                val index = (p1 as Number).toInt()
                return (channelIds as SelectorLambda).invoke((id as ArrayList<*>).get(index))
            }
