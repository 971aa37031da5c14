package app.download

/** Life cycle of an [OfflineDownloadItem]. */
enum class DownloadStatus { QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, UNSUPPORTED, EXPIRED }
