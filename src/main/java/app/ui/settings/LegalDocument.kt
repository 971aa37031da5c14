package app.ui.settings

/** The legal documents the app shows in full. */
enum class LegalDocument { TERMS, PRIVACY }
