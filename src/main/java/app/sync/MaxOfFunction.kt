/*
 * Reusable (Long, Long) -> Long function that returns the larger of two values.
 */
package app.sync

internal object MaxOfFunction : (Long, Long) -> Long {
    override fun invoke(p1: Long, p2: Long): Long = maxOf(p1, p2)
}
