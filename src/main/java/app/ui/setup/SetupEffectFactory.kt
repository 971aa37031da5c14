/*
 * Packs thirteen untyped slots and a variant number into one function object, and decides what
 * they mean only when invoke runs. Variants 0 and 1 ignore the receiver and pass the slots, in
 * order, to AppHelpers.submitProviderForm. Any other variant returns a new WatchProgressDisposable
 * built from the same slots. The caller must fill the slots in the order the chosen branch casts
 * them, because a wrong type shows up only at invoke.
 */
package app.ui.setup

import android.content.Context

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import app.catalog.LoginViewModel
import app.model.ContentType
import app.model.ProviderConfig
import app.support.AppHelpers
import app.sync.CacheStore
import app.sync.CatalogLocalStore
import app.sync.QueueStore
import app.video.WatchProgressDisposable

/**
 * Keyboard-action callback that submits the provider form (variants 0 and 1),
 * or disposable-effect callback that creates a [WatchProgressDisposable] (other variants).
 */
class SetupEffectFactory(private val p0: Any?, private val p1: Any?, private val p2: Any?, private val p3: Any?, private val p4: Any?, private val p5: Any?, private val p6: Any?, private val p7: Any?, private val p8: Any?, private val p9: Any?, private val p10: Any?, private val p11: MutableState<*>, private val p12: MutableState<*>, private val variant: Int) : (Any) -> Any? {
    override fun invoke(receiver: Any): Any? = when (variant) {
        0, 1 -> {
            // Casts to generic MutableState types are unchecked, so a state holding the wrong
            // value type fails only later, when its value is used.
            val ctx = p0 as Context
            val fm = p1 as FocusManager
            val controller = p2 as LoginViewModel
            val emailValue = p3 as MutableState<String>
            val passwordValue = p4 as MutableState<String>
            val selectValue = p5 as MutableState<ProviderConfig?>
            val loadingState = p6 as MutableState<Boolean>
            val successMessage = p7 as MutableState<String?>
            val selectedProvider = p8 as MutableState<ProviderConfig?>
            val configState = p9 as MutableState<ActiveConfig?>
            val sessionErrorState = p10 as MutableState<String?>
            val progressReport = p11 as MutableState<ProviderConfig?>
            val catalog = p12 as MutableState<ActiveConfig?>
            AppHelpers.submitProviderForm(
                ctx,
                fm,
                controller,
                emailValue,
                passwordValue,
                selectValue,
                loadingState,
                successMessage,
                selectedProvider,
                configState,
                sessionErrorState,
                progressReport,
                catalog,
            )
            // Returns Unit explicitly so this branch yields a value for the Any? result, like the
            // other branch.
            Unit
        }
        else -> {
            // Two of the thirteen constructor slots are typed MutableState<*>. This branch still
            // needs MutableLongState there, so callers of this variant must pass that type.
            WatchProgressDisposable(
                p0 as String,
                p1 as QueueStore,
                p2 as ContentType,
                p3 as String,
                p4 as String,
                p5 as String,
                p6 as String,
                p7 as String,
                p8 as String,
                p9 as CacheStore,
                p10 as CatalogLocalStore,
                p11 as MutableLongState,
                p12 as MutableLongState,
            )
        }
    }
}
