package app.ui.player

/** What the player's lower pane shows. */
enum class ViewMode { CHANNELS, EPG_COLUMNS, EPG_GRID, EPG_ALERTS }
