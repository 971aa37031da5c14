/*
 * Carries a title's rating data, where every field has a default value.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTitleRating(
  public val avgScore: Double? = null,
  public val votes: Int = 0,
  public val myScore: Int? = null,
)
