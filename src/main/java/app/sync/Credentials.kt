/*
 * Groups a base URL with a username and a password into one immutable value.
 */
package app.sync

data class Credentials(
    val baseUrl: String,
    val username: String,
    val password: String
)
