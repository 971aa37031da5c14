/*
 * Groups one provider's connection and login details with its source type.
 */
package app.model

data class ProviderConfig(
    val baseUrl: String,
    val username: String,
    val password: String,
    val epgUrl: String,
    val name: String,
    val sourceType: SourceType
)
