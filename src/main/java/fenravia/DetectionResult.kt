/*
 * Holds a located corner, possibly null, with confidence and text.
 */
package fenravia

data class DetectionResult(
    val corner: Corner?,
    val confident: Boolean,
    val text: String,
) {
    /**
     * Prints under the name Result.
     */
    override fun toString(): String = "Result(corner=$corner, confident=$confident, text=$text)"
}
