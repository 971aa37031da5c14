package app.catalog;

/**
 * Abstract base with no members of its own.
 */
public abstract class UiState {}
