package app.catalog

import app.auth2.AuthUser

/**
 * Sesión autenticada correctamente.
 *
 * @property user Datos del usuario autenticado.
 */
public data class Authenticated(val user: AuthUser) : AuthResult()
