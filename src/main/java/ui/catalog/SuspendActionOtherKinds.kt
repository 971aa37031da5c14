// ui.catalog.SuspendAction kinds 3, 5, 12 to 14 and the default, out of the build: they name AppUpdateManager, AppUpdateState, AuthClient, AuthPlugin, ChannelCacheStore, ChannelsLoading, LogConfig, LogLevel and RefreshIdle, which the tree lacks, LiveTvViewModel.categories, which no file holds, and private members of LiveTvViewModel, ChannelRepository, EpgCache and EpgReminderScheduler.

        3 -> with(target as AuthClient) {
            // The stop message is logged only when the configured minimum level admits DEBUG; the
            // cancel and the reset below run either way.
            val logger = AuthPlugin.LOG
            if (LogLevel.DEBUG >= LogConfig.minLevel) {
                logger.log(LogLevel.DEBUG, null, "Stopping auto refresh for current session")
            }
            // Cancelling and then clearing the job leaves no refresh running, so a second call
            // finds null and only sets the idle state again.
            refreshJob?.cancel()
            refreshJob = null
            state.value = RefreshIdle
            Unit
        }
        5 -> with(target as LiveTvViewModel) {
            // With no categories the block is skipped, so the selection, channels and job stay as
            // they are; otherwise the first category is reloaded from a cleared state.
            categories.value.firstOrNull()?.let { value ->
                categoryJob?.cancel()
                categoryJob = null
                currentChannels = emptyList()
                selectedCategory.value = null
                categoryVisibilityState.value = ChannelsLoading
                // The first category is selected only after the old job is cancelled and the state
                // is set to loading.
                selectCategory(value)
            }
            Unit
        }
        12 -> with(target as AppUpdateManager) {
            val stateFlow = _state
            // A check starts only from Idle, and the state moves to Checking before the launch, so
            // a repeated call while a check runs does nothing.
            if (stateFlow.value == AppUpdateState.Idle) {
                stateFlow.value = AppUpdateState.Checking(false)
                scope.launch { checkForUpdate() }
            }
            Unit
        }
        13 -> with(target as app.sync.ChannelRepository) {
            // Clears the stored channel cache together with both RefreshLimiter maps, so none of
            // the earlier in-flight or check-time records remain.
            ChannelCacheStore.clearAll(delegate)
            RefreshLimiter.inFlight.clear()
            RefreshLimiter.checkedAt.clear()
        }
        14 -> with(target as app.sync.EpgCache) {
            // The hash covers the sorted set joined with "|", so the same providers in any order
            // give one value; for example {"b","a"} is hashed as "a|b", and a null set gives 0.
            val epgHash = providerSet?.sorted()?.joinToString("|")?.hashCode() ?: 0
            val fileToken = cacheFile
            // The raw file counts as usable only if it exists, was modified less than 21600000 ms
            // (six hours) ago and isCacheComplete returns true.
            val dataAvailable = fileToken.exists() && System.currentTimeMillis() - fileToken.lastModified() < 21600000 && (isCacheComplete())
            if (dataAvailable) {
                val parsedFileToken = parsedFile()
                // The parsed file is read only when it is at least as new as the raw file; an
                // older one is rebuilt from the raw data below.
                if (parsedFileToken.exists() && fileToken.exists() && parsedFileToken.lastModified() >= fileToken.lastModified()) {
                    var loaded: Map<String, List<app.model.EpgEntry>> = emptyMap()
                    try {
                        // Layout: format version, provider hash, key count, then per key its entries.
                        DataInputStream(BufferedInputStream(FileInputStream(parsedFileToken), 8192)).use { input: DataInputStream ->
                            val version = input.readInt()
                            // A version other than 2, or a hash from another provider set, leaves
                            // loaded empty, and the map is then rebuilt and saved again.
                            if (version == 2 && (input.readInt() == epgHash)) {
                                val keyCount = input.readInt()
                                val map = HashMap<String, List<app.model.EpgEntry>>(keyCount)
                                repeat(keyCount) {
                                    val key = input.readUTF()
                                    val valueCount = input.readInt()
                                    val list = ArrayList<app.model.EpgEntry>(valueCount)
                                    repeat(valueCount) {
                                        val start = input.readLong()
                                        val stop = input.readLong()
                                        val title = input.readUTF()
                                        list.add(app.model.EpgEntry(key, title, start, stop))
                                    }
                                    map[key] = list
                                }
                                loaded = map
                            }
                        }
                    } catch (_: Exception) { loaded = emptyMap() }
                    // An empty decoded map counts as a miss, so a parsed file with zero keys is
                    // rebuilt on every call.
                    if (loaded.isNotEmpty()) loaded else {
                        val map2 = readParsedMap()
                        saveParsed(map2, epgHash)
                        map2
                    }
                } else {
                    val map2 = readParsedMap()
                    saveParsed(map2, epgHash)
                    map2
                }
            } else {
                // With no current config nothing can be downloaded, and the result is an empty
                // map.
                val config = configRepository.currentConfig() ?: return@with emptyMap<String, List<app.model.EpgEntry>>()
                // Within 1800000 ms (30 minutes) of the last update no download is tried; the
                // parsed data is returned only if the cache is complete.
                if (System.currentTimeMillis() - lastUpdated < 1800000) if (isCacheComplete()) readParsedMap() else emptyMap()
                else {
                    try {
                        val xmltvUrl = buildXmltvUrl(config)
                        downloadXmltv(xmltvUrl)
                        val updated = readParsedMap()
                        saveParsed(updated, epgHash)
                        updated
                    } catch (_: Exception) {
                        // A failed download still stamps lastUpdated, so for the next 30 minutes
                        // the cached data or an empty map is returned instead of a retry.
                        lastUpdated = System.currentTimeMillis()
                        if (isCacheComplete()) readParsedMap() else emptyMap()
                    }
                }
            }
        }
        else -> with(target as app.reminder.EpgReminderScheduler) {
            // Reconciles the scheduler against the reminders the repository currently holds.
            app.reminder.EpgReminderScheduler.reconcile(this, repo.currentReminders())
            Unit
        }
