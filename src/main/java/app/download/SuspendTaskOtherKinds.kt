// app.download.SuspendTask kinds 0, 5 to 11 and the default, out of the build: they name StreamProbe, AuthClient.credentials, CredentialStore, LivePlayerViewModel.pendingChannel, the channel paging members of FavoritesViewModel, enqueueEpisodes, DownloadNetworkPolicyState.allowed/paused, ChannelRepository.channelDao, ChannelInputStream and elementTypeOf, which the tree lacks, or a lifecycle library lambda merged here.

        0 -> { // Detección de M3U8 cifrado
            val u = input as String
            // Only URLs that contain .m3u8, in any letter case, are fetched. Any other URL gives
            // false without a request.
            if (!u.contains(".m3u8", true)) false else {
                val client = (extra as StreamProbe).httpClient
                // Any failure while building, sending or reading the request ends in false through
                // getOrDefault, so an unreachable playlist counts as not encrypted.
                runCatching {
                    val req = Request.Builder().url(u)
                        .header("User-Agent", "IPTVSmartersPro").build()
                    client.newCall(req).execute().use { resp ->
                        val body = resp.body?.string().orEmpty().uppercase()
                        body.contains("#EXT-X-KEY", false) &&
                            (body.contains("KEYFORMAT", false) || body.contains("WIDEVINE", false) ||
                                body.contains("PLAYREADY", false) || body.contains("FAIRPLAY", false) ||
                                body.contains("SKD://", false))
                    }
                }.getOrDefault(false)
            }
        }

        /**
         * Passes input and then extra, in that order, to save on the receiver's credentials, which
         * is cast to CredentialStore.
         */
        5 -> {
            ((this.receiver as AuthClient).credentials as CredentialStore).save(input as String, extra as String)
            Unit
        }

        6 -> { // Consume el canal pendiente y lo entrega si difiere del actual.
            val session = this.receiver as LivePlayerViewModel
            val next = session.pendingChannel.value as Channel?
            if (next != null) {
                val current = input as Channel?
                val play = extra as (Channel) -> Unit
                // The pending channel is cleared before play runs, so it is used up once even when
                // it matches the current channel and is not played.
                session.setPendingChannel(null)
                // Channels are compared by id, so another object for the same channel is not
                // replayed. With a null current channel, next is always played.
                if (next.id != current?.id) play(next)
            }
            Unit
        }

        7 -> { // Carga de los primeros 50 canales visibles; con más de 3 se agrupan por página.
            val shownChannels = this.receiver as List<Channel>
            if ((extra as MutableState<ViewMode>).value != ViewMode.CHANNELS && shownChannels.isNotEmpty()) {
                val store = input as FavoritesViewModel
                val total = store.pageBatches
                val completed = store.pageChannelIds
                val states = store.pendingKeys
                val queuedIds = store.epgLoader
                // The EPG prefetch covers every shown channel, not only the first 50. Blank
                // epgChannelIds are dropped, and the LinkedHashSet removes duplicates while
                // keeping list order.
                queuedIds.prefetch(shownChannels.mapNotNullTo(LinkedHashSet<String>()) { it.epgChannelId.ifBlank { null } })
                // Paging applies only above 3 channels. With 3 or fewer, loads run in store.scope
                // with a null batch and nothing is recorded in completed.
                val isPaged = shownChannels.size > 3
                if (isPaged) {
                    // The page identity is the hash of the first 50 ids in order, so reordering or
                    // replacing any of them normally gives a new revision.
                    val pageRevision = shownChannels.take(50).map { it.id }.hashCode()
                    val currentRevision = store.pageHash
                    // When the revision changes, the old page's loads are cancelled with its
                    // scope, and every id that page marked is removed from states so those
                    // channels can be requested again. On the first page pageHash is null and
                    // nothing is cancelled.
                    if (currentRevision != null && currentRevision != pageRevision) {
                        // Página nueva: cancelar las cargas de la anterior.
                        store.pageScope.cancel()
                        store.pageScope = store.newPageScope()
                        completed.forEach { channelId -> states.remove(channelId) }
                        completed.clear()
                    }
                    store.pageHash = pageRevision
                    // Each revision gets one CounterHolder, which starts at 3 and is created only
                    // the first time that revision is seen. Lookups for a revision already seen
                    // return the same holder.
                    total.getOrPut(pageRevision) { CounterHolder().apply { value = 3 } }
                }
                val remainingChannels = shownChannels.take(50)
                    .filter { ch ->
                        val key = io.sentry.config.a_2.H(ch)
                        // A channel is skipped when loadedKeys or states already hold the same H
                        // value for its id. A channel whose value changed loads again, and an
                        // unchanged one isn't requested twice.
                        store.loadedKeys[ch.id] != key && states[ch.id] != key
                    }
                if (remainingChannels.isNotEmpty()) {
                    // When paged, this is the counter of the current revision; otherwise it is
                    // null.
                    val batch = if (isPaged) store.pageHash?.let { total[it] } else null
                    val scope = (if (isPaged) store.pageScope else store.scope)
                    // Every channel is marked in states, and in completed when paged, before the
                    // first launch, so states lists the whole batch before any loadChannel starts.
                    remainingChannels.forEach { ch ->
                        states[ch.id] = io.sentry.config.a_2.H(ch)
                        if (isPaged) completed.add(ch.id)
                    }
                    // Each channel loads in its own coroutine. Paged loads belong to pageScope and
                    // end with it when the revision changes.
                    remainingChannels.forEach { ch ->
                        scope.launch { store.loadChannel(ch, batch) }
                    }
                }
            }
            Unit
        }

        /**
         * Adds to the receiver, through addObserver, the observer that b0_2 builds from the
         * SessionController and the coroutine scope.
         */
        8 -> {
            (this.receiver as androidx.lifecycle.q)
                .addObserver(io.sentry.android.core.b0_2(input as SessionController, extra as CoroutineScope))
            Unit
        }

        9 -> { // Descarga en lote de episodios.
            val destinationContainer = extra as Series
            val queueEpisodes = this.receiver as List<Episode>
            // An empty episode list queues nothing. Otherwise all episode ids go to
            // enqueueEpisodes in one call, together with the series id, title and poster.
            if (queueEpisodes.isNotEmpty()) {
                val manager = input as OfflineDownloadManager
                manager.enqueueEpisodes(
                    destinationContainer.id,
                    queueEpisodes.map { it.id },
                    destinationContainer.title,
                    destinationContainer.posterUrl,
                )
            }
            Unit
        }

        10 -> { // Activa la bandera si hay descargas pendientes y la política lo permite.
            val downloadPolicy = input as State<DownloadNetworkPolicyState>
            val downloads = this.receiver as State<List<OfflineDownloadItem>>
            // Only QUEUED and DOWNLOADING count as pending work. PAUSED, FAILED and every other
            // status do not.
            val hasPendingWork = downloads.value.any {
                it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING
            }
            val policy = downloadPolicy.value
            // This kind only ever sets the flag to true and never clears it. The flag stays set
            // once the policy allows work, nothing is paused, and something is pending.
            if (policy.allowed && !policy.paused && hasPendingWork) {
                setBooleanState(extra as MutableState<Boolean>, true)
            }
            Unit
        }
        11 -> { // Canales de la fuente, opcionalmente filtrados por categoría.
            val sourceKey = extra as String
            val db = (this.receiver as ChannelRepository).channelDao.db
            val categoryId = input as String?
            fun readChannels(query: RoomSQLiteQuery): ArrayList<ChannelEntity> {
                // Room throws here if the blocking read below is attempted inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction()
                val cursor = db.query(query)
                try {
                    // Columns are looked up by name, so the reads don't depend on the column order
                    // of SELECT *. A missing column throws before any row is read.
                    val sourceKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceKey")
                    val categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId")
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
                    val categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category")
                    val logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl")
                    val streamUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamUrl")
                    val epgChannelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId")
                    val positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position")
                    // Sized to the cursor's row count so the list doesn't grow while it fills.
                    val rows = ArrayList<ChannelEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        rows.add(
                            ChannelEntity(
                                cursor.getString(sourceKeyIndex),
                                cursor.getString(categoryIdIndex),
                                cursor.getString(idIndex),
                                cursor.getString(nameIndex),
                                cursor.getString(categoryIndex),
                                cursor.getString(logoUrlIndex),
                                cursor.getString(streamUrlIndex),
                                cursor.getString(epgChannelIdIndex),
                                cursor.getInt(positionIndex),
                            )
                        )
                    }
                    return rows
                } finally {
                    // Runs even when a read throws, so the cursor is always closed and the pooled
                    // query is handed back.
                    cursor.close()
                    query.release()
                }
            }
            // With no category, every channel of the source is returned, ordered by categoryId and
            // then by position within each category. With a category, only that category's
            // channels are returned, ordered by position.
            val entities = if (categoryId == null) {
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM channels WHERE sourceKey = ? ORDER BY categoryId, position", 1)
                query.bindString(1, sourceKey)
                readChannels(query)
            } else {
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM channels WHERE sourceKey = ? AND categoryId = ? ORDER BY position", 2)
                query.bindString(1, sourceKey)
                query.bindString(2, categoryId)
                readChannels(query)
            }
            // sourceKey and position are not carried into Channel, but position has already fixed
            // the list order.
            entities.map { i -> Channel(i.id, i.name, i.categoryId, i.category, i.logoUrl, i.streamUrl, i.epgChannelId) }
        }

        else -> {
            // Returns a lazy Sequence, so elements are decoded from the stream only as the
            // sequence is iterated. The deserializer comes from the Json instance's module for the
            // type that elementTypeOf gives for input.
            val stream = ChannelInputStream(receiver as io.ktor.utils.io.p_2, 1)
            val elementType = elementTypeOf(input as ea.a_2)
            val json = extra as Json
            val deserializer = serializerFor(json.serializersModule, elementType) as DeserializationStrategy<Any?>
            json.decodeToSequence(stream, deserializer)
        }
