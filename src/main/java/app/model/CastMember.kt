/*
 * Holds one cast member's name, character and optional photo URL.
 */
package app.model

data class CastMember(val name: String, val character: String, val photoUrl: String?)
