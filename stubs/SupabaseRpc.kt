package stubs

import kotlinx.serialization.json.*
import java.time.Instant

/*
 * The RPCs of the Supabase stand-in (POST /supabase/rest/v1/rpc/<name>, arguments as a JSON object):
 * friends between profiles and title ratings, worked out over its `profiles` and `user_preferences`
 * rows. p_profile_id names the caller's profile (it must be the signed-in user's), p_other_id another.
 */
internal class SupabaseRpc(private val db: SupabaseStub) {
    /** A request (pending), a friendship (friends), or a block made by [from] (blocked). */
    private class Link(val from: String, val to: String, var status: String, var since: String = Instant.now().toString())

    private val links = mutableListOf<Link>()
    private val votes = HashMap<String, MutableMap<String, Int>>() // title key -> profile id -> score

    private val profiles get() = db.rows.getOrPut("profiles") { mutableListOf() }
    private fun profile(id: String?) = profiles.firstOrNull { it.s("id") == id }
    private fun link(a: String, b: String?) = links.firstOrNull { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

    fun call(name: String, uid: String, args: JsonObject): JsonElement {
        val mine = profile(args.s("p_profile_id"))?.takeIf { it.s("user_id") == uid }
            ?: throw Reject(403, db.pgError("42501", "p_profile_id is not a profile of the caller"))
        val me = mine.s("id")!!
        val other = args.s("p_other_id")
        val byCode = args.s("p_code")?.let { code -> profiles.firstOrNull { it.s("friend_code").equals(code.trim(), ignoreCase = true) } }
        val title by lazy { args.s("p_title_key") ?: throw Reject(400, db.pgError("22023", "p_title_key is required")) }
        return js(when (name) {
            "set_handle" -> {
                val handle = args.s("p_handle")?.trim()?.removePrefix("@")?.lowercase()
                (handle != null && Regex("[a-z0-9_.]{3,20}").matches(handle) && profiles.none { it.s("handle") == handle && it !== mine })
                    .also { if (it) profiles[profiles.indexOf(mine)] = mine.merge(mapOf("handle" to handle)) }
            }
            "get_friends" -> links.mapNotNull { l ->
                val friend = profile(if (l.from == me) l.to else if (l.to == me) l.from else null) ?: return@mapNotNull null
                relation(me, friend.s("id")!!).takeIf { it != "none" }?.let { card(friend, it).merge(mapOf("since" to l.since)) }
            }
            "search_profiles" -> {
                val query = args.s("p_query").orEmpty().trim().removePrefix("@")
                profiles.filter { p ->
                    query.length >= 2 && p.s("user_id") != uid && p.s("discoverable") != "false" && relation(p.s("id")!!, me) != "blocked" &&
                        (p.s("handle")?.startsWith(query.lowercase()) == true || matches(query, p.s("name")))
                }.take(20).map { card(it, relation(me, it.s("id")!!)) }
            }
            "get_profile_by_code" -> byCode?.let { card(it, relation(me, it.s("id")!!)) }
            "send_friend_request", "send_friend_request_by_code" -> {
                // pending, friends (when the other had already asked), blocked, not_found, or for one's own profile
                // invalid (by id) / self (by code, the status the add-by-code screen words).
                val target = (if (name == "send_friend_request") profile(other) else byCode) ?: return JsonPrimitive("not_found")
                val l = link(me, target.s("id"))
                when {
                    target.s("user_id") == uid -> if (name == "send_friend_request") "invalid" else "self"
                    l == null -> "pending".also { links += Link(me, target.s("id")!!, it) }
                    l.status == "pending" && l.to == me -> "friends".also { l.status = it }
                    else -> l.status
                }
            }
            "respond_friend_request" -> link(me, other)?.takeIf { it.to == me && it.status == "pending" }
                ?.let { if (args.s("p_accept") == "true") it.status = "friends" else links.remove(it); true } ?: false
            "block_friend" -> (profile(other) != null && other != me).also { ok ->
                if (ok) links.removeAll { it === link(me, other) }
                if (ok) links += Link(me, other!!, "blocked")
            }
            "unblock_friend" -> links.removeIf { it.from == me && it.to == other && it.status == "blocked" }
            "remove_friend" -> links.removeIf { it.status != "blocked" && it == link(me, other) }
            "get_friend_lists" -> friendLists(me, profile(other))
            "get_title_rating" -> rating(title, me)
            "rate_title" -> {
                val score = args.s("p_score")?.toIntOrNull()?.takeIf { it in 1..10 } ?: throw Reject(400, db.pgError("22023", "p_score must be 1 to 10"))
                votes.getOrPut(title) { mutableMapOf() }[me] = score
                rating(title, me)
            }
            "unrate_title" -> votes[title]?.remove(me).let { rating(title, me) }
            "get_friend_title_ratings" -> votes[title].orEmpty().filterKeys { relation(me, it) == "friends" }.mapNotNull { (id, score) ->
                profile(id)?.let { obj("profile_id" to id, "name" to it.s("name"), "avatar" to it.s("avatar"), "handle" to it.s("handle"), "score" to score) }
            }
            else -> throw Reject(404, db.pgError("PGRST202", "Could not find the function public.$name in the schema cache"))
        })
    }

    /** How [me] sees [other]: friends, outgoing, incoming, blocked (by me) or none. */
    private fun relation(me: String, other: String): String {
        val l = link(me, other) ?: return "none"
        return when {
            l.status == "friends" -> "friends"
            l.status == "blocked" -> if (l.from == me) "blocked" else "none"
            else -> if (l.from == me) "outgoing" else "incoming"
        }
    }

    private fun card(p: JsonObject, relation: String) =
        obj("id" to p.s("id"), "handle" to p.s("handle"), "name" to p.s("name"), "avatar" to p.s("avatar"), "relation" to relation)

    /** What a friend shares, by its share flags, of the preferences row of that profile (or of the user's, for a default profile). */
    private fun friendLists(me: String, friend: JsonObject?): JsonObject? {
        val id = friend?.s("id")?.takeIf { relation(me, it) == "friends" } ?: return null
        val prefs = db.rows["user_preferences"].orEmpty().firstOrNull {
            it.s("user_id") == friend.s("user_id") && (it.s("profile_id") ?: id.takeIf { friend.s("is_default") == "true" }) == id
        }
        val out = linkedMapOf<String, Any?>()
        mapOf("share_favorites" to listOf("movie_favorites", "series_favorites"), "share_watched" to listOf("watched_movies", "watched_series"),
            "share_custom_lists" to listOf("custom_lists")).forEach { (flag, keys) ->
            out[flag] = friend.s(flag) == "true"
            if (out[flag] == true) keys.forEach { out[it] = prefs?.get(it) }
        }
        return js(out) as JsonObject
    }

    private fun rating(title: String, me: String) = votes[title].orEmpty().let { scores ->
        obj("avg_score" to scores.values.takeIf { it.isNotEmpty() }?.average(), "votes" to scores.size, "my_score" to scores[me])
    }
}
