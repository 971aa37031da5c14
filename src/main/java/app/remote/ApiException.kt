package app.remote

/**
 * A request the service answered with an error. Callers catch it apart from other failures: it is
 * passed on rather than cached as an empty answer, and marks the entry as failed.
 */
class ApiException(message: String) : Exception(message)
