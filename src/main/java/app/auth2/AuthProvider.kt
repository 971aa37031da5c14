package app.auth2

/** Identity providers that signInWithProvider accepts. */
enum class AuthProvider { GOOGLE }
