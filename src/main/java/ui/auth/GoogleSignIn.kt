/*
 * Stand-in for Google Sign-In: the sign-in service itself is not part of this build, so the
 * Google button reports that it is not available here. E-mail sign-in is unaffected.
 */
package ui.auth

import android.content.Context
import app.catalog.AuthViewModel
import app.catalog.ErrorState
import app.navigation.Navigator

internal fun AuthViewModel.signInWithGoogle(navigator: Navigator, context: Context) {
    authState.value = ErrorState("El acceso con Google no está disponible aquí. Usa tu correo.")
}
