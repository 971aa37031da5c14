package app.sync

import kotlinx.coroutines.CoroutineScope

// Coroutine block that pushes the hidden channels of the given owner.
fun hiddenChannelPush(owner: HiddenChannelSync): suspend CoroutineScope.() -> Unit = {
    owner.pushHiddenChannels()
}
