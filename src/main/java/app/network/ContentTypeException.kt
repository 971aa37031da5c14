package app.network

/**
 * Id 9 passes text through unchanged; every other id adds the Content-Type prefix.
 */
class ContentTypeException : Exception {
    // id 9 keeps the message as given; any other id reports a malformed Content-Type value
    constructor(text: String, id: Int) : super(
        when (id) {
            9 -> text
            else -> "Bad Content-Type format: $text"
        }
    )
    /**
     * These constructors pass straight to Exception with no prefix.
     */
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
