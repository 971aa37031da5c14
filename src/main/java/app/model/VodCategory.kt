/*
 * Pairs a VOD category's id with its name.
 */
package app.model

data class VodCategory(val categoryId: String, val name: String)
