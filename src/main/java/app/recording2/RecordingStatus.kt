package app.recording2

/** Life cycle of a [Recording]. */
enum class RecordingStatus { SCHEDULED, RECORDING, COMPLETED, FAILED, CANCELLED }
