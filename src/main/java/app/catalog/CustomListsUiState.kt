package app.catalog

import app.model.CustomList

// UI STATE
data class CustomListsUiState(
    val lists: List<CustomList>
)
