package app.catalog

/**
 * Estado de autenticación que observa la pantalla de acceso: [Authenticated], [ErrorState] o uno de
 * los estados sin datos de abajo.
 */
sealed class AuthResult

object IdleAuthState : AuthResult()

object LoadingState : AuthResult(), CatalogState

object Unauthenticated : AuthResult()

/** El registro se aceptó, pero la cuenta espera la confirmación del email. */
object EmailConfirmationRequired : AuthResult()
