/*
 * Auth reply whose user_info object is null when the key is absent.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamAuthDto(
    @SerialName("user_info") val userInfo: UserInfoDto? = null,
)
