package app.catalog

import app.model.AccountInfo
import app.model.ProviderConfig

/** Successful session for [providerConfig] and [accountInfo], with the progress of a running refresh. */
data class SignedInState(
    val providerConfig: ProviderConfig,
    val accountInfo: AccountInfo,
    val isRefreshing: Boolean,
    val refreshProgress: Float,
    val refreshStep: String,
) : SessionState
