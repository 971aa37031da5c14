package app.viewmodel

import app.catalog.UiState

/** A licence code is being checked; further submissions wait for its answer. */
object CheckingState : UiState()

/** No licence code check is pending or has reported. */
object IdleState : UiState()
