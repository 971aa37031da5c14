package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CatalogRepository(private val catalogProvider: M3uCatalogProvider) : CatalogSource, CategorySource {

    private suspend fun fetchCatalog(): Catalog = catalogProvider.fetchCatalog().catalog

    /**
     * Cold flow: every collection fetches the catalog again.
     */
    override fun catalog(): Flow<Catalog> = flow { emit(fetchCatalog()) }

    /**
     * Emits null when no category name slugifies to slug.
     */
    override fun category(slug: String): Flow<Category?> =
        flow { emit(fetchCatalog().categories.firstOrNull { slugify(it.name) == slug }) }

    companion object {
        /**
         * Each other character becomes "_": " Sci-Fi & Fantasy" gives "sci_fi___fantasy".
         */
        fun slugify(s: String): String = s.trim().lowercase().replace(Regex("[^a-z0-9]"), "_")
    }
}
