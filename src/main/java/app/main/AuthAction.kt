package app.main

/** The account action that the confirm dialog carries out (LogoutAction sets it, DialogAction runs it). */
enum class AuthAction { LOGOUT, LOGOUT_ALL, DELETE }
