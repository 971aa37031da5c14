package app.remote

/** A read of a preferences row: [ApiSuccess] (the row, or null when there is none) or [ApiEmpty] when the read failed. */
sealed class ApiResult

data class ApiSuccess(val data: RemoteUserPreferences?) : ApiResult() {
    val value: RemoteUserPreferences? get() = data
}

object ApiEmpty : ApiResult()

/** ContentSync names the preferences client by this name. */
typealias IptvApiService = SupabasePreferencesRepository
