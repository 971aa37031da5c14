package app.model

/**
 * Episodes is star-projected, so elements read as Any? and none can be added.
 */
data class Season(val number: Int, val name: String, val episodes: ArrayList<*>)
