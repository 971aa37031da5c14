/*
 * Combines two jobs in one function object, and kind chooses how the untyped receiver is cast and
 * filled.
 */
package app.ui.player

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresChangeFilter

// Kinds 0 and 1 set semantics descriptions; any other kind configures a preferences change filter.
class SemanticsLambda(
    val primary: String?,
    val secondary: String?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        // The receiver must have the type that the kind expects, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                // A null primary throws NullPointerException here, while a null secondary only
                // leaves stateDescription unset.
                val contentDescription = primary!!
                semantics.contentDescription = contentDescription
                val stateDescription = secondary
                if (stateDescription != null) {
                    semantics.stateDescription = stateDescription
                }
            }

            // Kind 1 runs the same steps as kind 0.
            1 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                val contentDescription = primary!!
                semantics.contentDescription = contentDescription
                val stateDescription = secondary
                if (stateDescription != null) {
                    semantics.stateDescription = stateDescription
                }
            }

            else -> {
                val builder = receiver as PostgresChangeFilter
                // primary chooses both the table and the column. For example, primary "p1" gives
                // profile_preferences filtered by profile_id = p1. A null primary gives
                // user_preferences filtered by user_id = secondary, and a null secondary becomes
                // the text "null".
                builder.table = if (primary != null) "profile_preferences" else "user_preferences"
                if (primary != null) {
                    builder.filter("profile_id", FilterOperator.EQ, primary)
                } else {
                    builder.filter("user_id", FilterOperator.EQ, secondary.toString())
                }
            }
        }
    }
}
