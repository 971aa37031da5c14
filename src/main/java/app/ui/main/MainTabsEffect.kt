// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.core.ResultUtils
import app.model.LiveCategory
import app.ui.reorder.DialogColors
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * One suspend lambda serves five effects chosen by variant; flag, first and second hold the
 * captured inputs, and arity 2 matches the scope-and-continuation shape of Function2.
 */
internal class MainTabsEffect(val flag: Boolean, val first: Any?, val second: Any?, completion: Continuation<Any?>?, val variant: Int) : SuspendLambda(2, completion),  Function2<CoroutineScope, Continuation<Unit>, Any?> {

   
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each branch builds a fresh copy bound to the new completion with the same inputs,
        // casting them to the types that variant expects; any variant above 3 falls to the last
        // branch and becomes 4.
        return when (variant) {
            0 -> {
                val tab = first as MainTab; val onNavigate = second as (MainTab) -> Unit
                MainTabsEffect(flag, tab, onNavigate, completion as Continuation<Any?>?, 0) as Continuation<Unit>
            }
            1 -> {
                val holder = first as DialogColors; val item = second
                MainTabsEffect(flag, holder, item, completion as Continuation<Any?>?, 1) as Continuation<Unit>
            }
            2 -> {
                val source = first as MutableState<Boolean>; val target = second as MutableState<Boolean>
                MainTabsEffect(flag, source, target, completion as Continuation<Any?>?, 2) as Continuation<Unit>
            }
            3 -> {
                val source = first as State<LiveCategory?>; val target = second as MutableState<LiveCategory?>
                MainTabsEffect(flag, source, target, completion as Continuation<Any?>?, 3) as Continuation<Unit>
            }
            else -> {
                val focusRequester = first as FocusRequester; val keyboardController = second as SoftwareKeyboardController?
                MainTabsEffect(flag, focusRequester, keyboardController, completion as Continuation<Any?>?, 4) as Continuation<Unit>
            }
        }
    }

   
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each call makes a fresh instance and runs it at once with a successful Unit result; no
        // branch suspends.
        return (create(p1, p2) as MainTabsEffect).invokeSuspend(Result.success(Unit))
    }

   
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = second; val source = first; val active = flag
        ResultUtils.throwOnFailure(result)
        when (variant) {
            0 -> {
                // Variant 0: while flag is set and the captured tab is TV, navigation is
                // redirected to HOME.
                if (active && source == MainTab.TV) (target as (MainTab) -> Unit).invoke(MainTab.HOME)
            }
            1 -> {
                // Variant 1: a set flag adds the item to the holder's items and a cleared flag
                // removes it, so membership follows the flag.
                if (active) (source as DialogColors).items.add(target) else (source as DialogColors).items.remove(target)
            }
            2 -> {
                // Variant 2: the target is cleared when the source is true or flag is false;
                // source false with flag true leaves it untouched.
                if ((source as MutableState<Boolean>).value || !active) (target as MutableState<Boolean>).value = false
            }
            3 -> {
                val state = source as State<LiveCategory?>
                // Variant 3: only with flag off, a non-null category is copied into the target; a
                // null source leaves the target unchanged.
                if (!active && state.value != null) (target as MutableState<LiveCategory?>).value = (state.value as LiveCategory)
            }
            else -> {
                // Other variants: with flag off, focus is requested and the keyboard shown if a
                // controller exists.
                if (!active) { (source as FocusRequester).requestFocus(); (target as SoftwareKeyboardController?)?.show() }
            }
        }
        return Unit
    }
}
