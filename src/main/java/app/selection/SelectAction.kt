package app.selection

/** A row's click while items are being selected: kind 1 runs the row's selection toggle. */
class SelectAction(private val kind: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        action()
    }
}
