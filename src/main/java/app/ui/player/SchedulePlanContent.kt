/*
 * Renders three plan choices for an EPG entry as one selectable group: automatic switching,
 * recording, and TV recording. A row shows as selected when selectedPlanOption holds its
 * ReminderState. Each row's label and supporting text switch to cancel or remove wording when its
 * flag says that plan already exists. Clicks go to a StateResetLambda built over
 * selectedPlanOption with a code of 14, 15 or 16.
 */
package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Channel2
import app.model.EpgEntry
import com.dortedor.lovercast.R

/**
 * Holds fixed inputs for a single render. Only selectedPlanOption can change between
 * recompositions.
 */
class SchedulePlanContent(
    private val channel: EpgEntry,
    private val program: Channel2,
    private val resolvedChannel: String,
    private val existingAutoSwitch: Boolean,
    private val selectedPlanOption: MutableState<ReminderState?>,
    private val alreadyScheduled: Boolean,
    private val alreadyTvRecording: Boolean
) {
    @Composable
    operator fun invoke() {
        // selectableGroup marks the rows as one radio-style set for accessibility, and spacedBy
        // puts 8 dp between them.
        Column(modifier = Modifier.selectableGroup(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The question is formatted with the entry title, the program name and
            // resolvedChannel, in that order, spread as varargs.
            Text(
                stringResource(R.string.plan_question, *arrayOf(channel.title, program.name, resolvedChannel)),
                color = Color.White.copy(alpha = 0.75f)
            )
            // The auto-switch row corresponds to ReminderState.REMINDER.
            val isAutoSwitch = selectedPlanOption.value == ReminderState.REMINDER
            planOptionRow(
                selected = isAutoSwitch,
                label = stringResource(
                    id = if (existingAutoSwitch) R.string.plan_remove_auto_switch else R.string.plan_auto_switch
                ),
                supporting = stringResource(
                    id = if (existingAutoSwitch) R.string.plan_already_planned else R.string.plan_will_open_channel
                ),
                activeColor = PlanTeal,
                onClick = remember(selectedPlanOption) {
                    // The click object is remembered per state holder, so it is rebuilt only when
                    // a different MutableState is passed in, not on every recomposition.
                    StateResetLambda(selectedPlanOption, 14)
                }
            )
            // The recording row corresponds to ReminderState.RECORDING. Its wording follows
            // alreadyScheduled.
            val isRecordingFlag = selectedPlanOption.value == ReminderState.RECORDING
            planOptionRow(
                selected = isRecordingFlag,
                label = stringResource(
                    id = if (alreadyScheduled) R.string.record_cancel else R.string.plan_record_program
                ),
                supporting = stringResource(
                    id = if (alreadyScheduled) R.string.plan_already_scheduled else R.string.plan_will_record
                ),
                activeColor = PlanColor,
                onClick = remember(selectedPlanOption) {
                    StateResetLambda(selectedPlanOption, 15)
                }
            )
            // The TV row corresponds to ReminderState.RECORD_ON_TV. When it is already set, it
            // reuses the plan_already_scheduled supporting text.
            val isSelected = selectedPlanOption.value == ReminderState.RECORD_ON_TV
            planOptionRow(
                selected = isSelected,
                label = stringResource(
                    id = if (alreadyTvRecording) R.string.plan_record_tv_cancel else R.string.plan_record_tv
                ),
                supporting = stringResource(
                    id = if (!alreadyTvRecording) R.string.plan_will_record_tv else R.string.plan_already_scheduled
                ),
                activeColor = PlanColor,
                onClick = remember(selectedPlanOption) {
                    StateResetLambda(selectedPlanOption, 16)
                }
            )
        }
    }
}
