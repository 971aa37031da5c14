/*
 * All three connectivity callbacks (a network gained, lost, or with changed capabilities) make the
 * same call to OfflineDownloadManager.refreshNetworkState with this manager. None of the network
 * or capability details are passed on, so each event only triggers a fresh check.
 */
package app.download

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Re-reads the metered-network policy of [manager] whenever the default network changes. */
class NetworkStateCallback(private val manager: OfflineDownloadManager) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = OfflineDownloadManager.refreshNetworkState(manager)

    override fun onLost(network: Network) = OfflineDownloadManager.refreshNetworkState(manager)

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
        OfflineDownloadManager.refreshNetworkState(manager)
}
