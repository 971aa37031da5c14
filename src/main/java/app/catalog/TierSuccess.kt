package app.catalog

/**
 * The tier is carried as a plain string.
 */
data class Success(val tier: String) : TierResult()

/** Resultado de la consulta del plan. */
sealed class TierResult
