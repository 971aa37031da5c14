package app.navigation

/**
 * Handed by the login screen to the Google sign-in flow. That flow is a stand-in in this build
 * (see ui/auth/GoogleSignIn.kt), so nothing is read from it.
 */
class Navigator
