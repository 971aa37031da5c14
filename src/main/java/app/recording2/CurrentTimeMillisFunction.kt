package app.recording2

/** Clock function returning [System.currentTimeMillis]. */
object CurrentTimeMillisFunction : () -> Long {
    /**
     * Wall-clock time, which jumps if the device clock is changed.
     */
    override operator fun invoke(): Long = System.currentTimeMillis()
}
