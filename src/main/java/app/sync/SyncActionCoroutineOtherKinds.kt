// app.sync.SyncActionCoroutine kinds 4 and 6, out of the build: FriendsRemote declares no fetchProfile (by id) and no fetchInvitation.

            4 -> {
                val credentials = repository.currentSession() ?: return null
                repository.service.fetchProfile(credentials.first, credentials.second, argument)
            }
            6 -> {
                val credentials = repository.currentSession() ?: return null
                repository.service.fetchInvitation(credentials.first, credentials.second, argument)
            }
