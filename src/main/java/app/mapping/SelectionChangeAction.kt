package app.mapping

/** A row's checkbox change (kind 20): the new value is the row's toggle, so it runs the toggle. */
class SelectionChangeAction(private val action: () -> Any?, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        action()
    }
}
