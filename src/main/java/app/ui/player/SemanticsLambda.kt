package app.ui.player

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

// Kinds 0 and 1 set semantics descriptions; any other kind configures a preferences change filter.
class SemanticsLambda(
    val primary: String?,
    val secondary: String?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        // Kinds 0 and 1 run the same code.
        when (kind) {
            0 -> {
                val semantics = receiver as SemanticsPropertyReceiver
                // Kinds 0 and 1 require primary; a null value throws here.
                val contentDescription = primary!!
                semantics.contentDescription = contentDescription
                val stateDescription = secondary
                // A null secondary leaves any existing stateDescription untouched.
                if (stateDescription != null) {
                    semantics.stateDescription = stateDescription
                }
            }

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
                val builder = receiver as w8.l_2
                // A non-null primary selects the profile store keyed by profile_id; otherwise
                // secondary is used under user_id, even if null.
                builder.a = if (primary != null) "profile_preferences" else "user_preferences"
                if (primary != null) {
                    builder.a(primary, "profile_id")
                } else {
                    builder.a(secondary, "user_id")
                }
            }
        }
    }
}
