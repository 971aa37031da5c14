/*
 * Wraps a successful category list as a CategoryResult whose equality and hash come only from the
 * list contents.
 */
package app.catalog

import app.model.LiveCategory

class CategoriesSuccess2(val categories: List<LiveCategory>) : CategoryResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoriesSuccess2) return false
        return categories == other.categories
    }

    override fun hashCode(): Int = categories.hashCode()

    override fun toString(): String = "Success(categories=$categories)"
}
