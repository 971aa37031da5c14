// app.ui.settings.SwitchedSupplier kinds 0, 9 and 13 to 16, out of the build: they name AccountStatusViewModel.load, ProgressReporter.isSyncing and the Friends, Profile, Rating and Preferences HTTP setups, which the tree lacks.

            // Forces the account status to reload rather than reuse what is already loaded.
            0 -> {
                (value as AccountStatusViewModel).load(forceRefresh = true)
                Unit
            }
            9 -> {
                val reporter = value as ProgressReporter
                // Only start a sync when none is already running
                if (!reporter.isSyncing) {
                    reporter.scope.launch(block = DispatchingSuspendLambda(reporter, null, 25))
                }
                Unit
            }
            13 -> HttpClient(FriendsHttpSetup(value as FriendsRemote, 0) as HttpClientConfig<*>.() -> Unit)
            14 -> HttpClient(ProfileHttpSetup(value as ProfileRemoteSource, 0) as HttpClientConfig<*>.() -> Unit)
            15 -> HttpClient(RatingHttpSetup(value as RatingService, 0) as HttpClientConfig<*>.() -> Unit)
            16 -> HttpClient(PreferencesHttpSetup(value as SupabasePreferencesRepository, 0) as HttpClientConfig<*>.() -> Unit)
