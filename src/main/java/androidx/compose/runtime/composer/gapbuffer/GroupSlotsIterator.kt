/*
 * Walks data indices from current up to end, excluding end, and maps each one through
 * writer.dataIndexToDataAddress to read from writer.slots.
 */
package androidx.compose.runtime.composer.gapbuffer

class `SlotWriter$groupSlots$1` : Iterator<Any?> {
    var current: Int
    private val end: Int
    private val writer: SlotWriter

    constructor(current: Int, end: Int, writer: SlotWriter) {
        this.current = current
        this.end = end
        this.writer = writer
    }

    override fun hasNext(): Boolean = current < end

    // Past the end this yields null instead of throwing.
    override fun next(): Any? {
        return if (hasNext()) {
            // Reads at current, then advances it by one.
            writer.slots[writer.dataIndexToDataAddress(current++)]
        } else {
            null
        }
    }
}
