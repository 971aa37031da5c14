/*
 * A single function object whose behaviour depends on kind. Kind 0 takes a SeriesDetailUiState and
 * returns it with the detail's overview replaced by value, or an unchanged copy when value is
 * null. Every other kind configures a Realtime change filter on a table, keyed by user_id equal to
 * value.
 */
package app.catalog

import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresChangeFilter as RealtimeChangeFilter

/**
 * kind 0: 詳細の値を差し替えた状態を返す。
 * kind 1 / それ以外: Realtime 購読のテーブルを決め、user_id で絞り込む。
 */
internal class PostgresChangeFilter(private val value: String?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            // The cast throws if the argument's type does not match the kind.
            val state = p0 as SeriesDetailUiState
            val detail = state.detail
            val updated = if (value != null) detail?.copy(overview = value) else detail?.copy()
            state.copy(detail = updated)
        }
        1 -> (p0 as RealtimeChangeFilter).run {
            table = "download_activity"
            filter("user_id", FilterOperator.EQ, value.toString())
        }
        else -> (p0 as RealtimeChangeFilter).run {
            table = "scheduled_recordings"
            filter("user_id", FilterOperator.EQ, value.toString())
        }
    }
}
