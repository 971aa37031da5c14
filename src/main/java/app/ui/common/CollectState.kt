package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** The flow's current value as state, so the caller recomposes when it changes. */
@Composable
fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()
