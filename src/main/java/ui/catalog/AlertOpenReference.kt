/*
 * Wraps a call to openAviso as a function object that takes an AvailabilityAlert. The callbacks,
 * the content lambdas and both MutableState holders are fixed at construction and passed through
 * with each alert.
 */
package ui.catalog

import androidx.compose.runtime.MutableState

import app.model.AvailabilityAlert

/** Reference to the alerts screen's local `open` function. */
class AlertOpenReference(
    val onAlertClick: (AvailabilityAlert) -> Unit,
    val content: Function4<*, *, *, *, *>,
    val onAlertDismiss: Function1<*, *>,
    val dialogContent: Function4<*, *, *, *, *>,
    val showAlert: MutableState<Any?>,
    val selectedAlert: MutableState<Any?>,
    val mode: Int,
) : (AvailabilityAlert) -> Unit {
    override fun invoke(alert: AvailabilityAlert) {
        openAviso(onAlertClick, content, onAlertDismiss, dialogContent, showAlert, selectedAlert, alert)
    }
}
