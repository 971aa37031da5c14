/*
 * Renders the body of the update-download dialog: a version label formatted from the release, a
 * 12dp gap, then a full-width progress bar that shows the given fraction when progress is zero or
 * above.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dortedor.lovercast.R
import app.storage.UpdateDownloading

@Composable
fun updateDialogBody(updateInfo: UpdateDownloading) {
    Column {
        // Passing a String selects a different updateDialogBody overload, not this one, so there
        // is no recursion.
        updateDialogBody(stringResource(R.string.update_version_label, updateInfo.release.version))
        Spacer(Modifier.height(12.dp))
        // A negative progress means the size is unknown, so the bar is indeterminate
        if (updateInfo.progress >= 0f) {
            LinearProgressIndicator(
                progress = { updateInfo.progress },
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
