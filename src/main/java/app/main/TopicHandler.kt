package app.main

/** Called by RealtimeSubscriber with the user id each time a change to that user's preferences arrives. */
fun interface TopicHandler {
    suspend fun invoke(userId: String)
}
