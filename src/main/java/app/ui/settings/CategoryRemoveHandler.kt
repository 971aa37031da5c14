/*
 * Adds the selected channels to a custom category, then closes the dialog, clears the selection
 * and the loading flag, and shows a snackbar naming the category. The caller owns the Compose
 * states it writes and invokes it as a (categoryId, categoryName) callback.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.catalog.LiveTvViewModel
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryRemoveHandler(
    private val channelsState: LiveTvViewModel,
    private val scope: CoroutineScope,
    private val selectedChannelIds: androidx.compose.runtime.MutableState<Set<String>>,
    private val showDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : (String, String) -> Unit {

    override fun invoke(categoryId: String, categoryName: String) {
        val ids = selectedChannelIds.value
        // Channels keep their order from currentChannels, not selection order, and selected ids
        // missing from that list are skipped.
        val selected = channelsState.currentChannels.filter { it.id in ids }
        // Added in reverse order; the order they end up in depends on addChannel.
        selected.asReversed().forEach { channel ->
            channelsState.customTvCategoriesRepository.addChannel(categoryId, channel)
        }
        showDialog.value = false
        selectedChannelIds.value = emptySet()
        isLoading.value = false
        scope.launch {
            snackbarHostState.showSnackbar(
                context.getString(R.string.channels_added_to_category, categoryName)
            )
        }
    }
}
