/*
 * Plain holder of four strings for a list row. Equality, hashing and toString each cover all four
 * properties, so two entries with the same key but different titles are not equal.
 */
package ui.catalog

class ListEntry(val key: String, val title: String, val subtitle: String, val imageUrl: String) {
    override operator fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        if (other !is ListEntry) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

    /**
     * Folds the hashes in declaration order, multiplying the running total by 31 before adding
     * each one.
     */
    override fun hashCode(): Int =
        ((key.hashCode() * 31 + title.hashCode()) * 31 + subtitle.hashCode()) * 31 + imageUrl.hashCode()

    override fun toString(): String =
        "ListEntry(key=" + key + ", title=" + title + ", subtitle=" + subtitle + ", imageUrl=" + imageUrl + ")"
}
