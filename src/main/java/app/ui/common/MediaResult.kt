package app.ui.common

import java.io.File

/** A file ready to be shared, with its MIME type. */
data class MediaResult(val file: File, val mimeType: String)
