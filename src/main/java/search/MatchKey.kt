package search

import app.sync.SearchNormalizer

/** Key on which a cleaned catalogue title and an alert's title are matched: its search tokens, in order. */
fun normalizeMatchKey(title: String): String = SearchNormalizer.tokenize(title).joinToString(" ")
