package app.ui.player

/** What the programme plan dialog does with a programme: open its channel when it starts, record it here, or record it on the TV. */
enum class ReminderState { REMINDER, RECORDING, RECORD_ON_TV }
