// n_2 (CapturingLambda.kt) kinds 0, 1, 2, 3, 6, 7, 9 (with its constructor), 12, 13, out of the build: they name GenreOptionsReference, ListsController, CatalogStateHolder, launchers.ChannelRepository, CatalogScreen and MediaCacheProvider.load, which the tree lacks, or are library lambdas (tooltip, slot table, WorkManager) merged here.

    constructor(stateC: CoroutineScope, stateA: MutableState<*>, target: MediaCacheProvider, stateB: MutableIntState) {
        // The kind-9 constructor fixes kind at 9, so invoke takes the branch below that hides the
        // context menu and starts a load. It stores each capture in the slot that branch casts it
        // back from.
        this.kind = 9
        this.stateC = stateC
        this.stateA = stateA
        this.target = target
        this.stateB = stateB
    }

            /**
             * Kinds 0 and 1 only forward their four captures, cast to the callee's parameter
             * types. A slot holding any other type fails with ClassCastException before the call.
             */
            0 -> return BasicTooltipKt.a(
                target as () -> Unit,
                stateB as TooltipState,
                stateC as CoroutineScope,
                stateA as MutableState<Boolean>,
            )
            1 -> return GapComposer.f(
                target as GapComposer,
                stateB as ChangeList,
                stateC as SlotReader,
                stateA as MovableContentStateReference,
            )
            /**
             * Picking a genre stores both its id and the whole reference, then sets the search
             * query to null.
             */
            2 -> {
                val category = target as GenreOptionsReference
                val selectedGenreId = stateA as MutableState<String?>
                val selectedGenreName = stateB as MutableState<GenreOptionsReference?>
                val searchQuery = stateC as MutableState<String?>
                selectedGenreId.value = category.genreId
                selectedGenreName.value = category
                searchQuery.value = null
                return Unit
            }
            3 -> {
                val category = target as ListsController
                val repo: DocumentWriter = category.writer
                val itemId = stateB as String
                val listTab = stateA as State<ListTab>
                val showListActionMenu = stateC as MutableState<Boolean>
                // Ordinal 0 updates the first list and ordinal 1 the second. Any other ordinal
                // throws NoWhenBranchMatchedException, so a third ListTab value needs its own
                // branch here.
                when (listTab.value.ordinal) {
                    0 -> repo.updateFirstList(itemId)
                    1 -> repo.updateSecondList(itemId)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The action menu closes only after the update returns. If the update throws, the
                // menu stays open.
                showListActionMenu.value = false
                return Unit
            }
            6 -> {
                val catalogState = target as CatalogStateHolder
                val header = stateB as CatalogHeader
                val genres = stateC as List<*>
                val continueWatching = stateA as List<*>
                // The header, genres and continue-watching values are written in that order, each
                // to its own state.
                catalogState.header.value = header
                catalogState.genres.value = genres
                catalogState.continueWatching.value = continueWatching
                return Unit
            }
            7 -> {
                val context = target as Context
                val errorAction = stateB as String
                val prompt = stateC as String
                val launcher = stateA as ChannelRepository
                // The intent asks for free-form speech recognition and shows prompt in the
                // recognizer.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                    )
                    putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
                }
                // runCatching catches any throwable from launch, so a failed start shows
                // errorAction as a short toast instead of propagating.
                runCatching {
                    launcher.launch(intent)
                }.onFailure {
                    Toast.makeText(context, errorAction, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            9 -> {
                val coroutineScope = stateC as CoroutineScope
                val showContextMenu = stateA as MutableState<Boolean>
                val mediaCache = target as MediaCacheProvider
                val anchorPractice = stateB as MutableIntState
                // The menu hides at once, before the coroutine runs. intValue is read inside
                // launch, so load gets the index current when the coroutine runs, not the one at
                // tap time.
                showContextMenu.value = false
                coroutineScope.launch {
                    mediaCache.load(anchorPractice.intValue)
                }
                return Unit
            }
            12 -> {
                val viewModel = target as DiscoverViewModel
                val items = stateB as SnapshotStateList<*>
                val selectedItem = stateA as MutableState<*>
                val isLoading = stateC as MutableState<*>
                // This delegates with ContentType.SERIES and null as the last argument.
                CatalogScreen.selectItem(viewModel, items, selectedItem, isLoading, ContentType.SERIES, null)
                return Unit
            }
            13 -> {
                val updater = target as ForegroundUpdater
                val id = stateB as UUID
                val foregroundInfo = stateC as ForegroundDetails
                val appContext = stateA as Context

                val workSpecId = id.toString()
                val workSpec = updater.workSpecs.getWorkSpec(workSpecId)
                // A missing WorkSpec, or one already in a finished state, makes the call throw
                // rather than move the work to the foreground.
                if (workSpec == null || WorkStates.isFinished(workSpec.state)) {
                    throw IllegalStateException(
                        """Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.""",
                    )
                } else {
                    val processor = updater.processor
                    // Under processor.lock, an enqueued entry moves to foregroundWorkMap and a
                    // start intent goes to the foreground service. The wake lock is created and
                    // acquired only while none is held. With no enqueued entry, nothing in this
                    // block changes.
                    synchronized(processor.lock) {
                        WorkLogger.get().info(WorkProcessor.TAG, "Moving WorkSpec ($workSpecId) to the foreground")
                        val enqueued = processor.enqueuedWorkMap.remove(workSpecId)
                        if (enqueued != null) {
                            if (processor.foregroundLock == null) {
                                processor.foregroundLock = WakeLockHelper.newWakeLock(processor.appContext, "ProcessorForegroundLck")
                                processor.foregroundLock!!.acquire()
                            }
                            processor.foregroundWorkMap[workSpecId] = enqueued
                            val intent = ForegroundIntents.createStartIntent(
                                processor.appContext,
                                WorkSpecIds.generationalId(enqueued.workSpec),
                                foregroundInfo,
                            )
                            processor.appContext.startForegroundService(intent)
                        }
                    }
                    // The notify intent is sent whether or not an enqueued entry was found. It
                    // carries the notification id, the service type, the notification, the
                    // WorkSpec id and the generation.
                    val generationalId = WorkSpecIds.generationalId(workSpec)
                    val intent = Intent(appContext, SystemForegroundService::class.java)
                    intent.action = "ACTION_NOTIFY"
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                    intent.putExtra("KEY_GENERATION", generationalId.generation)
                    appContext.startService(intent)
                }
                // Kind 13 returns null, unlike the other kinds, which return Unit.
                return null
            }
