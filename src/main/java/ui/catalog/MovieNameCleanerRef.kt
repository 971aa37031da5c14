package ui.catalog

import app.sync.TitleCleaner2

/**
 * Lets the cleaner be passed anywhere a plain (String) -> String is expected.
 */
object MovieNameCleanerRef : (String) -> String {
    // Wrapper de referência para limpeza de nome de filme.
    // Delegamos toda a lógica para TitleCleaner2.
    override fun invoke(title: String): String {
        return TitleCleaner2.cleanMovieNameForSearch(title)
    }
}
