package app.ui.main

import androidx.compose.runtime.MutableState

/** The section LogoTitleContent selects is the tabs' own selection: the root's tab state. */
typealias MainSection = MainTab

/** Sets one of the tabs' flags, such as the sheet's visibility. */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
