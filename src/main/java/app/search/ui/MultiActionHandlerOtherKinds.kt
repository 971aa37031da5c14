// app.search.ui.MultiActionHandler kinds 4, 5, 6, 10, 15 to 22, out of the build: they name ColorOption, DownloadStatus.url, MediaListHelpers, ScreenEvent, XtreamRequests and the repositories' private requestCache, which the tree lacks, or are library lambdas (serialization, Koin) merged here.

            4 -> {
                (target as (Any?) -> Unit).invoke((argument as ColorOption).value)
                return Unit
            }
            /**
             * Kinds 5 and 6 only cast their inputs and pass them on. Kind 5 also adds an empty
             * type-argument array and 0 as its last argument.
             */
            5 -> {
                val serializer = argument as pe.f_2
                val value = target as String
                val typeArgs = arrayOf<re.g_2>()
                return gb.h0.m(value, re.c_2.g, typeArgs, pe.e_2(serializer, 0))
            }
            6 -> return (target as rd.n_2).a(argument as String)
            /**
             * Kind 10 yields the part of the download's URL from the path start up to any query or
             * fragment. It yields the empty string when the item list is empty or no path start is
             * found.
             */
            10 -> {
                val items = target as ArrayList<*>
                val downloadStatus = argument as DownloadStatus
                val sourceUrl = downloadStatus.url
                return if (items.isEmpty()) {
                    ""
                } else {
                    // the path starts after the scheme and "://"
                    val pathStart = rd.p_2.O0(sourceUrl, '/', downloadStatus.provider.baseUrl.length + 3, 4)
                    if (pathStart == -1) {
                        ""
                    } else {
                        val delimiters = charArrayOf('?', '#')
                        // queryStart comes from rd.p_2.Q0 over the delimiters '?' and '#',
                        // starting at pathStart, and bounds the path. At -1 the path runs to the
                        // end of the URL.
                        val queryStart = rd.p_2.Q0(sourceUrl, delimiters, pathStart, false)
                        if (queryStart == -1) {
                            sourceUrl.substring(pathStart)
                        } else {
                            sourceUrl.substring(pathStart, queryStart)
                        }
                    }
                }
            }
            15 -> {
                val list = target as SnapshotStateList<*>
                val newList = argument as SnapshotStateList<*>
                list.clear()
                MediaListHelpers.addIfNotLast(newList, ScreenEvent)
                return Unit
            }
            /**
             * Kind 16 builds a descriptor named by the argument, with one element per enum entry
             * of holder.b. Elements are added in declaration order under each entry's name, each
             * passed false.
             */
            16 -> {
                val holder = target as v2.h_2
                val serialName = argument as String
                @Suppress("UNCHECKED_CAST")
                val entries = holder.b as Array<Enum<*>>
                val descriptor: te.b1_2 = te.x_2(serialName, entries.size)
                for (entry in entries) {
                    descriptor.k(entry.name, false)
                }
                return descriptor
            }
            17 -> return ScopedInstanceFactory.a(target as ScopedInstanceFactory, argument as ResolutionContext)
            18 -> return SingleInstanceFactory.a(target as SingleInstanceFactory, argument as ResolutionContext)
            /**
             * Kind 19 maps every alternative name on the ue.x_2 annotation that ma.u.L1 picks for
             * an element to that element's index, so one name cannot point at two elements.
             */
            19 -> {
                val descriptor = target as re.g_2
                val json = argument as ue.d_2
                val nameToIndex = LinkedHashMap<String, Int>()
                val namingStrategy = json.a

                ve.s_2.o(descriptor, json)
                val elementCount = descriptor.e()

                for (index in 0..<elementCount) {
                    val annotations = descriptor.g(index)
                    val serialNames = annotations
                        .filterIsInstance<ue.x_2>()
                        .let { ma.u.L1(it) }
                        ?.names()
                    if (serialNames != null) {
                        for (name in serialNames) {
                            val baseMessage = if (descriptor.c() == re.k.f) "enum value" else "property"
                            val key = name
                            // A name already taken by an earlier element, or earlier in the same
                            // element's list, throws. For example, two elements that both list
                            // "id" fail on the second.
                            if (nameToIndex.containsKey(key)) {
                                val existingIndex = nameToIndex.getValue(key)
                                throw pe.l_2("The suggested name '$name' for $baseMessage ${descriptor.f(index)} is already one of the names for $baseMessage ${descriptor.f(existingIndex)} in $descriptor")
                            }
                            nameToIndex[name] = index
                        }
                    }
                }
                // With no alternative names anywhere, the shared empty map is returned instead of
                // the built one.
                return if (nameToIndex.isEmpty()) emptyMap<String, Int>() else nameToIndex
            }
            /**
             * Kinds 20 and 21 differ only in the repository and the request name. Each marks that
             * provider's request key with true.
             */
            20 -> {
                val repo = target as XtreamMovieRepository
                val config = argument as ProviderConfig
                repo.requestCache.markChecked(XtreamRequests.requestKey(config, "get_vod_streams", null), true)
                return Unit
            }
            21 -> {
                val repo = target as XtreamSeriesRepository
                val config = argument as ProviderConfig
                repo.requestCache.markChecked(XtreamRequests.requestKey(config, "get_series", null), true)
                return Unit
            }
            22 -> return AndroidParametersHolder.a(target as AndroidParametersHolder, argument as gb.d_2)
