/*
 * Renders the record button's label, choosing one string from two inputs.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

class RecordButtonLabel(
    val startMillis: Long,
    val isScheduled: Boolean
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // isScheduled is checked first. Otherwise a start at or before now, such as a startMillis
        // of 1000, gets the until-end text, and a later start gets the schedule text.
        Text(
            stringResource(
                if (isScheduled) R.string.record_cancel
                else if (startMillis <= System.currentTimeMillis()) R.string.record_now_until_end
                else R.string.record_schedule
            )
        )
    }

}
