package app.navigation

/** Back-stack entry of an actor's catalogue page. */
data class ActorEntry(val name: String)
