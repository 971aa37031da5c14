/*
 * Builds the body of the license settings screen and returns it as a lambda that takes inner
 * padding. The caller owns every State passed in. The lambda reads them through delegated
 * properties, so each recomposition shows the current status, progress flags, error and device
 * list. User actions leave by two routes: calls on LicenseViewModel for purchase and device
 * removal, and direct writes to showRedeemDialog or openSubscriptionManagement with the given
 * Context.
 */
package app.license

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.LicenseViewModel
import app.util.openSubscriptionManagement
import app.util.describeStatus
import com.dortedor.lovercast.R
import license.ActiveLicense
import license.GraceOffline
import license.LicenseDevice
import license.LicenseState
import license.Plan

/**
 * Returns content rather than drawing it, so it fits a (PaddingValues) -> Unit slot; nothing is
 * composed until the returned lambda is invoked.
 */
@Composable
fun LicenseSettingsScreenContent(
    viewModel: LicenseViewModel,
    context: Context,
    licenseStatusState: State<LicenseState>,
    showRedeemDialog: MutableState<Boolean>,
    actionInProgressState: State<Boolean>,
    errorMessageState: State<String?>,
    linkedDevicesState: State<List<LicenseDevice>>,
    deviceRemovalInProgressState: State<Boolean>
): @Composable (PaddingValues) -> Unit {
    // The State reads happen inside the lambda, not in the outer function, so the composition that
    // runs the lambda tracks them and recomposes when they change.
    return { innerPadding ->
        val licenseStatus by licenseStatusState
        val actionInProgress by actionInProgressState
        val errorMessage by errorMessageState
        val linkedDevices by linkedDevicesState
        val deviceRemovalInProgress by deviceRemovalInProgressState

        // Padding is applied before verticalScroll, so the inset stays fixed while the content
        // scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.lic_status),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = describeStatus(licenseStatus),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge
            )

            // During the offline grace period the last known license decides.
            val effectiveLicense = licenseStatus.let { state ->
                if (state is GraceOffline) state.underlying else licenseStatus
            } as? ActiveLicense
            // A license counts as lifetime when its plan is Lifetime or it has no expiry, so a
            // non-Lifetime plan with expiresAtMs null also counts. A null effectiveLicense gives
            // false, so the purchase options appear; that covers any non-active state and a grace
            // state whose underlying value is not an ActiveLicense.
            val isLifetime = effectiveLicense != null &&
                    (effectiveLicense.plan == Plan.Lifetime || effectiveLicense.expiresAtMs == null)

            // Lifetime holders see no redeem or purchase buttons and no error text, because the
            // error is shown only inside this branch.
            if (!isLifetime) {
                Spacer(Modifier.height(20.dp))
                // This only sets the shared flag; nothing in this code sets it back to false.
                Button(
                    onClick = { showRedeemDialog.value = true },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.lic_redeem_action))
                }
                Spacer(Modifier.height(8.dp))
                // The button is disabled while actionInProgress is true, so repeated taps cannot
                // call startPurchase again until the flag clears.
                OutlinedButton(
                    onClick = { viewModel.startPurchase() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !actionInProgress
                ) {
                    Text(stringResource(R.string.lic_buy_or_renew))
                }
                if (errorMessage != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        errorMessage.orEmpty(),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // This reads licenseStatus directly and does not unwrap GraceOffline, so during the
            // grace period the subscription management button is hidden. It is true when the
            // license auto-renews or is set to cancel at period end; a null from the safe cast
            // compares unequal to true.
            val isStripeActive = (licenseStatus as? ActiveLicense)?.let {
                it.autoRenew || it.cancelAtPeriodEnd
            } == true
            if (isStripeActive) {
                Spacer(Modifier.height(8.dp))
                // This opens subscription management with the passed Context instead of going
                // through the view model.
                OutlinedButton(
                    onClick = { openSubscriptionManagement(context) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("")
                }
            }

            // It is shown under the same non-lifetime condition as the buttons above.
            if (!isLifetime) {
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.lic_buy_or_renew),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The whole device section, heading included, is skipped when the list is empty.
            if (linkedDevices.isNotEmpty()) {
                Spacer(Modifier.height(28.dp))
                Text(
                    text = stringResource(R.string.lic_linked_devices),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(4.dp))
                linkedDevices.forEach { device ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null deviceName falls back to a generic label, and the current
                            // device also gets a suffix appended to whichever name is shown.
                            val nameOrFallback = device.deviceName
                                ?: stringResource(R.string.lic_device_fallback)
                            val suffix = if (device.isThisDevice)
                                stringResource(R.string.lic_this_device_suffix) else ""
                            Text(
                                text = nameOrFallback + suffix,
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // Only the exact platform value "tv" selects the TV label; any other
                            // value gets the mobile label.
                            Text(
                                text = if (device.platform == "tv")
                                    stringResource(R.string.lic_platform_tv)
                                else
                                    stringResource(R.string.lic_platform_mobile),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The current device gets no remove button, so a user cannot unlink it
                        // from this list.
                        if (!device.isThisDevice) {
                            // The removal flag is shared, so while one removal runs, every row's
                            // button is disabled.
                            IconButton(
                                onClick = { viewModel.discardDevice(device.deviceId) },
                                enabled = !deviceRemovalInProgress
                            ) {
                                Icon(
                                    imageVector = Icons.Outlined.DeleteOutline,
                                    contentDescription = stringResource(R.string.lic_linked_devices),
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                    // A divider follows every row, including the last.
                    HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
                }
            }

            // This leaves bottom space after the last item in the scrolling column.
            Spacer(Modifier.height(32.dp))
        }
    }
}
