package app.recording2

/** appModule's name for the scheduled-recording sync (the same factory, the same arguments). */
typealias ChannelRepository = ScheduledRecordingSync
