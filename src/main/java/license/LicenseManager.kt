/*
 * Derives the app's licence state from the cached entitlement snapshot and refreshes that snapshot
 * from the licence server. refreshLicense holds a mutex and stores a successful response in the
 * cache preferences. It then publishes currentState's result on state and the server's device list
 * on devices. Code redemption and device removal trigger a refresh on success, while account
 * deletion clears the cache and publishes NoSession.
 */
package license

import app.auth2.SessionStore
import app.remote.AccessResult
import app.remote.EntitlementResponse
import app.remote.Failure
import app.remote.LicenseClient
import app.remote.Success
import app.remote.Success2
import app.remote.Unchanged
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LicenseManager(
    private val service: LicenseClient,
    internal val cache: LicenseCache,
    private val sessionStore: SessionStore,
    private val deviceInfo: LicenseDeviceInfo,
) {
    /**
     * Millisecond time source for expiry checks, staleness checks and stored last-check times.
     */
    internal val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Computed from the cache at construction, so clock, declared above, must already be
     * initialised when this runs.
     */
    internal val stateFlow = MutableStateFlow<LicenseState>(currentState())
    val state: StateFlow<LicenseState> = stateFlow.asStateFlow()

    internal val devicesFlow = MutableStateFlow<List<LicenseDevice>>(emptyList())
    val devices: StateFlow<List<LicenseDevice>> = devicesFlow.asStateFlow()

    private val mutex = Mutex()
    /**
     * Stamped at every refresh attempt, successful or not; clearCache resets it to zero.
     */
    internal var lastSyncMs: Long = 0L
        private set

    /**
     * Checks run in order: session, cache, clock running behind the last check, status, expiry,
     * device limit, then staleness. So a revoked or expired licence is reported before any grace
     * period.
     */
    fun currentState(): LicenseState {
        val hasSession = sessionStore.getSession() != null
        if (!hasSession) return NoSession
        val cached = cache.readCachedLicense() ?: return NoCache
        val expiresAt = cached.expiresAtMs
        val lastCheck = cached.lastCheckMs
        val now = clock()

        if (now < lastCheck) {
            return Invalid
        }
        if (cached.status == "revoked") return Revoked
        if (cached.status == "expired") return Invalid
        if (expiresAt != null && now >= expiresAt) return Invalid
        if (!cached.deviceAllowed) {
            return DeviceLimitReached(cached.maxDevices)
        }
        // An unknown server tier falls back to Monthly.
        val tier = Plan.fromServerTier(cached.tier) ?: Plan.Monthly
        // Rounds up to whole days: 1 ms left gives 1, exactly 24 h gives 1, and 24 h plus 1 ms
        // gives 2.
        val daysLeft = expiresAt?.let {
            (((it - now) + 24 * 60 * 60 * 1000 - 1) / (24 * 60 * 60 * 1000)).toInt().coerceAtLeast(0)
        }
        // Trial plans without an expiry are reported as Active instead of TrialActive.
        val active: LicenseState = if (tier == Plan.Trial && expiresAt != null) {
            TrialActive(expiresAt, daysLeft ?: 0)
        } else {
            Active(
                tier = tier,
                expiresAtMs = expiresAt,
                daysLeft = daysLeft,
                autoRenew = cached.autoRenew,
                cancelAtPeriodEnd = cached.cancelAtPeriodEnd,
            )
        }
        // Example: a check 2 days old returns the state as is, 5 days old wraps it in
        // GraceOffline, and 8 days old gives Invalid.
        val elapsed = now - lastCheck
        return when {
            elapsed <= 259_200_000L -> active // 3 days
            elapsed <= 604_800_000L -> GraceOffline(active) // 7 days
            else -> Invalid
        }
    }

    /**
     * Returns false only on a fetch failure; with no session it publishes NoSession without
     * calling the server.
     */
    suspend fun refreshLicense(): Boolean = mutex.withLock {
        lastSyncMs = clock()
        if (sessionStore.getSession() == null) {
            stateFlow.value = NoSession
            return@withLock true
        }
        when (
            val result = service.fetchEntitlement(
                deviceId = deviceInfo.deviceId,
                deviceName = deviceInfo.deviceName,
                platform = deviceInfo.platform,
            )
        ) {
            is Success -> {
                storeEntitlement(result.entitlement)
                stateFlow.value = currentState()
                true
            }
            is Unchanged -> {
                // Unchanged doesn't rewrite the cache, so last_check_ms keeps its older value.
                stateFlow.value = currentState()
                true
            }
            is Failure -> {
                // The cache is untouched, so the older snapshot is re-evaluated and may now fall
                // into GraceOffline or Invalid.
                stateFlow.value = currentState()
                false
            }
        }
    }

    // ===================== LICENSE ACTIONS =====================

    suspend fun activateDevice(code: String): AccessResult {
        val result = service.redeemCode(code)
        // The refresh result is ignored; the redeem result is returned as is.
        if (result is Success2) {
            refreshLicense()
        }
        return result
    }

    suspend fun revokeDevice(deviceId: String): Boolean {
        val result = service.removeDevice(deviceId)
        if (result) {
            refreshLicense()
        }
        return result
    }

    suspend fun verifyAndClear(): Boolean {
        val result = service.deleteAccount()
        if (result) {
            clearCache()
        }
        return result
    }

    fun clearCache() {
        // Removes every stored key, so readCachedLicense returns null and currentState gives
        // NoCache while a session exists.
        cache.prefs.edit().clear().apply()
        lastSyncMs = 0L
        devicesFlow.value = emptyList()
        stateFlow.value = NoSession
    }

    /**
     * Runs under refreshLicense's mutex; stamping last_check_ms with the local clock restarts the
     * three-day window in currentState.
     */
    private fun storeEntitlement(entitlement: EntitlementResponse) {
        val prefs = cache.prefs
        prefs.edit()
            .putString("status", entitlement.status)
            .putString("tier", entitlement.tier)
            .let { e ->
                entitlement.expiresAt?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }?.let {
                    // When expiresAt or its parse is null, the old key is removed so it reads as
                    // no expiry.
                    e.putLong("expires_at_ms", it)
                } ?: e.remove("expires_at_ms")
            }
            .putLong("last_check_ms", clock())
            .putBoolean("device_allowed", entitlement.deviceAllowed)
            .putInt("max_devices", entitlement.maxDevices)
            .putBoolean("auto_renew", entitlement.autoRenew)
            .putBoolean("cancel_at_period_end", entitlement.cancelAtPeriodEnd)
            .apply()

        // Unparsable lastSeen values become null; the current device is matched by deviceId.
        devicesFlow.value = entitlement.devices.map { d ->
            LicenseDevice(
                deviceId = d.deviceId,
                deviceName = d.deviceName,
                platform = d.platform,
                lastSeenMs = d.lastSeen?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() },
                isThisDevice = d.deviceId == deviceInfo.deviceId,
            )
        }
    }

}
