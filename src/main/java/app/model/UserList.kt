package app.model

/** A list of the user as the lists screen shows it: its id and its name. */
data class UserList(val id: String?, val name: String)

/** A stored list row; the lists screen keeps its id and name. */
data class UserListEntity(val id: String, val name: String)
