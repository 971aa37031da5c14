package app.catalog

// UI STATE
data class CustomListsUiState(
    val lists: List<Any?>
)
