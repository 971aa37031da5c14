package app.auth2

/**
 * Outcome of AuthRepository's sign-in calls: SuccessResult, EmptyResult (no session issued) or AuthError.
 */
sealed class DataTypes

typealias AuthException = DataTypes

object SuccessResult : DataTypes()

object EmptyResult : DataTypes()
