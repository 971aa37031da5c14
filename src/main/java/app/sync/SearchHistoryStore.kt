/*
 * Keeps up to ten recent search terms, newest first, as a JSON array in private SharedPreferences
 * and exposes them as a StateFlow. The list is loaded once at construction. After that, every
 * change writes prefs and then replaces the flow value, so observers and storage stay in step.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

class SearchHistoryStore(context: Context) : PlaylistStore {
    private val prefs: SharedPreferences = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    private val maxTerms = 10

    private val history: StateFlow<List<String>>
    private val termsFlow: MutableStateFlow<List<String>>

    init {
        // Blank entries are dropped and the list is cut to ten; unreadable JSON starts with an
        // empty history.
        val initial = try {
            val json = prefs.getString("terms", null)
            if (json != null) {
                val arr = JSONArray(json)
                (0 until arr.length()).mapNotNull { val s = arr.optString(it); s.takeIf { it.isNotBlank() } }.take(maxTerms)
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
        termsFlow = MutableStateFlow(initial)
        history = termsFlow.asStateFlow()
    }

    // 검색어를 맨 앞에 추가 (중복 제거, 최대 10개)
    override fun setActive(term: String) {
        // Runs of whitespace collapse to one space, so "  tv   news " becomes "tv news"; anything
        // shorter than two characters is ignored.
        val trimmed = term.trim().replace(Regex("\\s+"), " ")
        if (trimmed.length < 2) return
        // A case-insensitive match is removed before the term goes first, so adding "News" to
        // [news, sports] gives [News, sports].
        val newTerms = (listOf(trimmed) + termsFlow.value.filter {
            !it.equals(
                trimmed,
                ignoreCase = true
            )
        }).take(maxTerms)
        saveTerms(newTerms)
    }

    override fun observeChanges(): StateFlow<List<String>> = history

    private fun saveTerms(terms: List<String>) {
        val arr = JSONArray()
        terms.forEach { arr.put(it) }
        prefs.edit().putString("terms", arr.toString()).apply()
        termsFlow.value = terms
    }

    override fun clear() {
        // Clears the whole preferences file, not only the terms key.
        prefs.edit().clear().apply()
        termsFlow.value = emptyList()
    }

    override fun remove(term: String) {
        // The term is matched as given, without the trimming setActive applies.
        val newTerms = termsFlow.value.filter { !it.equals(term, ignoreCase = true) }
        saveTerms(newTerms)
    }
}
