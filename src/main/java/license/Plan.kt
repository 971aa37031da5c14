package license

/**
 * Licence tiers in the order planName labels them; the server sends the lowercase name.
 */
enum class Plan {
    Trial, Monthly, Quarterly, Semiannual, Annual, Lifetime;

    companion object {
        /** Null for a tier this build does not know. */
        fun fromServerTier(tier: String): Plan? = entries.firstOrNull { it.name.equals(tier, ignoreCase = true) }
    }
}
