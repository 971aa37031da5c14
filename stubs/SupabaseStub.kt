/*
 * Each request needs an apikey header, then goes by path to auth, the RPCs or a table. Table work
 * and RPCs run under this object's lock, and each row a write touches goes to Realtime inside that
 * lock, so the events follow the order of the writes.
 */
package stubs

import kotlinx.serialization.json.*
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/*
 * Stand-in for the Supabase backend: GoTrue auth under /auth/v1 (signup, token with the password and
 * refresh_token grants, logout, user) and PostgREST under /rest/v1: the tables of data/supabase.json
 * (select, eq/neq/in/is filters, limit, insert and upsert, update, delete), with row level security
 * on their owner column, and the RPCs of SupabaseRpc.kt. Users, sessions
 * and rows live in memory; access tokens are HS256 JWTs signed with a key made at start. Each row
 * written or deleted goes to the Realtime websocket's channels (SupabaseRealtime.kt).
 */
class SupabaseStub(schema: JsonObject) {
    private val tables = schema["tables"]!!.jsonObject
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

    private class User(val id: String, val email: String, val hash: String, val createdAt: String)

    private val users = ConcurrentHashMap<String, User>() // by e-mail
    private val sessions = ConcurrentHashMap<String, String>() // session id -> user id
    private val refreshTokens = ConcurrentHashMap<String, String>() // refresh token -> session id

    /** Rows by table, used under the lock of this object. */
    internal val rows = HashMap<String, MutableList<JsonObject>>()
    private val rpc = SupabaseRpc(this)
    val realtime = SupabaseRealtime(this)

    fun handle(c: Call) {
        if (c.header("apikey") == null) throw Reject(401, obj("message" to "No API key found in request"))
        val route = c.path.substringAfter("/v1/")
        when {
            c.path.startsWith("/auth/v1/") -> auth(c, route)
            c.path.startsWith("/rest/v1/rpc/") -> {
                val uid = caller(c) ?: throw Reject(401, pgError("42501", "permission denied for anonymous calls"))
                c.json(200, synchronized(this) { rpc.call(route.removePrefix("rpc/"), uid, c.jsonBody()) })
            }
            c.path.startsWith("/rest/v1/") -> rest(c, route)
            else -> throw Reject(404, obj("message" to "no route for ${c.path}"))
        }
    }

    /** The claims of a well-signed, unexpired access token whose session is open; else null. */
    private fun claims(token: String?): JsonObject? {
        // Unlike PostgREST, which takes any well-signed, unexpired JWT, this also refuses a token
        // whose session logout has ended.
        val parts = token?.split('.')?.takeIf { it.size == 3 && it[2] == sign("${it[0]}.${it[1]}") } ?: return null
        val claims = Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject
        val open = claims.s("session_id")?.let(sessions::get) == claims.s("sub")
        return claims.takeIf { open && (it.s("exp")?.toLong() ?: 0) > Instant.now().epochSecond }
    }

    /** The user id of a valid access token, else null. */
    fun userOf(token: String?): String? = claims(token)?.s("sub")

    private fun sign(data: String): String = Base64.getUrlEncoder().withoutPadding().encodeToString(
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray()),
    )

    private fun hash(user: String, password: String) =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("$user:$password".toByteArray()))

    private fun authError(status: Int, code: String, msg: String) = Reject(status, obj("code" to status, "error_code" to code, "msg" to msg))

    private fun auth(c: Call, route: String) {
        val grant = c.param("grant_type")
        when {
            c.method == "POST" && route == "signup" -> {
                val body = c.jsonBody()
                val email = body.s("email")?.trim()?.lowercase()
                if (email == null || !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
                    throw authError(400, "validation_failed", "Unable to validate email address: invalid format")
                }
                val password = body.s("password").orEmpty()
                if (password.length < 6) throw authError(422, "weak_password", "Password should be at least 6 characters.")
                val id = uuid()
                val user = User(id, email, hash(id, password), Instant.now().toString())
                if (users.putIfAbsent(email, user) != null) throw authError(422, "user_already_exists", "User already registered")
                c.json(200, session(user, uuid()))
            }
            c.method == "POST" && route == "token" && grant == "password" -> {
                val body = c.jsonBody()
                val user = users[body.s("email")?.trim()?.lowercase()]?.takeIf { it.hash == hash(it.id, body.s("password").orEmpty()) }
                    ?: throw authError(400, "invalid_credentials", "Invalid login credentials")
                c.json(200, session(user, uuid()))
            }
            c.method == "POST" && route == "token" && grant == "refresh_token" -> {
                // A refresh token is spent once; its session goes on with a new one.
                val sessionId = refreshTokens.remove(c.jsonBody().s("refresh_token"))
                val user = users.values.firstOrNull { it.id == sessionId?.let(sessions::get) }
                    ?: throw authError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
                c.json(200, session(user, sessionId!!))
            }
            // Any scope other than local, including others, ends every session of the user here,
            // whereas GoTrue's others scope keeps the caller's own session.
            c.method == "POST" && route == "logout" -> {
                val claims = claims(c.bearer()) ?: throw authError(401, "bad_jwt", "invalid JWT")
                // scope=local ends this session; global (the default) every session of the user.
                if (c.param("scope") == "local") sessions.remove(claims.s("session_id")) else sessions.values.removeAll { it == claims.s("sub") }
                refreshTokens.values.removeAll { !sessions.containsKey(it) }
                c.send(204)
            }
            c.method == "GET" && route == "user" -> {
                val uid = userOf(c.bearer()) ?: throw authError(401, "bad_jwt", "invalid JWT")
                c.json(200, userJson(users.values.first { it.id == uid }))
            }
            else -> throw authError(400, "unsupported", "unsupported request ${c.method} /auth/v1/$route ${grant.orEmpty()}")
        }
    }

    private fun userJson(u: User) = obj(
        "id" to u.id, "aud" to "authenticated", "role" to "authenticated", "email" to u.email,
        "email_confirmed_at" to u.createdAt, "created_at" to u.createdAt,
        "app_metadata" to obj("provider" to "email", "providers" to listOf("email")), "user_metadata" to obj(),
    )

    private fun session(u: User, sessionId: String): JsonObject {
        sessions[sessionId] = u.id
        val now = Instant.now().epochSecond
        val b64 = { json: JsonObject -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray()) }
        val unsigned = b64(obj("alg" to "HS256", "typ" to "JWT")) + "." + b64(obj(
            "sub" to u.id, "email" to u.email, "role" to "authenticated", "aud" to "authenticated",
            "session_id" to sessionId, "iat" to now, "exp" to now + 3600, "jti" to uuid(),
        ))
        val refresh = uuid().replace("-", "")
        refreshTokens[refresh] = sessionId
        return obj(
            "access_token" to "$unsigned.${sign(unsigned)}", "token_type" to "bearer", "expires_in" to 3600,
            "expires_at" to now + 3600, "refresh_token" to refresh, "user" to userJson(u),
        )
    }

    internal fun pgError(code: String, message: String) = obj("code" to code, "message" to message, "details" to null, "hint" to null)

    private fun rlsError(table: String) = pgError("42501", "new row violates row-level security policy for table \"$table\"")

    /** The caller's user id: null for the anon key or no token, a 401 for a bad or expired token. */
    private fun caller(c: Call): String? {
        val token = c.bearer()?.takeIf { it != c.header("apikey") } ?: return null
        return userOf(token) ?: throw Reject(401, pgError("PGRST301", "JWT expired or invalid"))
    }

    private fun rest(c: Call, table: String) {
        val spec = tables[table]?.jsonObject
            ?: throw Reject(404, pgError("PGRST205", "Could not find the table 'public.$table' in the schema cache"))
        val uid = caller(c)
        val owner = spec.s("owner")
        val prefer = c.header("Prefer").orEmpty()
        // Only these four parameters are kept out of the filters. PostgREST's order and offset
        // parameters are therefore read as column filters here and give a 400 rather than sorting
        // or skipping rows (order=created_at.desc has the operator created_at).
        val filters = c.params.filter { it.first !in setOf("select", "limit", "on_conflict", "columns") }
        synchronized(this) {
            val all = rows.getOrPut(table) { mutableListOf() }
            val matched = { r: JsonObject -> (owner == null || r.s(owner) == uid) && filters.all { (col, expr) -> test(r, col, expr) } }
            val result = when (c.method) {
                "GET" -> all.filter(matched).take(c.param("limit")?.toInt() ?: Int.MAX_VALUE)
                "POST" -> insert(c, table, spec, uid, prefer, all)
                "PATCH" -> {
                    val patch = c.jsonBody()
                    if (owner != null && patch.s(owner).let { it != null && it != uid }) throw Reject(403, rlsError(table))
                    all.indices.filter { matched(all[it]) }.map { i ->
                        all[i].merge(patch).also { realtime.changed(table, owner, "UPDATE", it, all[i]); all[i] = it }
                    }
                }
                "DELETE" -> all.filter(matched).also { all.removeAll(it); it.forEach { old -> realtime.changed(table, owner, "DELETE", null, old) } }
                else -> throw Reject(405, pgError("PGRST117", "Unsupported HTTP method ${c.method}"))
            }
            // select only keeps the listed top-level keys. PostgREST's renames, casts and embedded
            // tables are not understood here, so such an entry just matches no key.
            val select = c.param("select")?.takeIf { it != "*" }?.split(',')?.map { it.trim() }
            val shown = JsonArray(result.map { r -> if (select == null) r else JsonObject(r.filterKeys { it in select }) })
            when {
                c.method == "GET" -> c.json(200, shown)
                "return=representation" in prefer -> c.json(if (c.method == "POST") 201 else 200, shown)
                else -> c.send(if (c.method == "POST") 201 else 204)
            }
        }
    }

    /** Inserts the body's row or rows; with resolution=merge-duplicates a row sharing the conflict columns is merged instead. */
    private fun insert(c: Call, table: String, spec: JsonObject, uid: String?, prefer: String, all: MutableList<JsonObject>): List<JsonObject> {
        val incoming = (runCatching { Json.parseToJsonElement(c.body) }.getOrNull() as? JsonArray)?.map { it.jsonObject } ?: listOf(c.jsonBody())
        val keys = c.param("on_conflict")?.split(',') ?: (spec["key"] as JsonArray).map { it.str!! }
        val owner = spec.s("owner")
        return incoming.map { given ->
            val row = if (owner == null) given else {
                if (uid == null || (given.s(owner) ?: uid) != uid) throw Reject(if (uid == null) 401 else 403, rlsError(table))
                given.merge(mapOf(owner to uid))
            }
            val i = all.indexOfFirst { old -> keys.all { old[it].str == row[it].str } }
            when {
                // A Prefer of resolution=ignore-duplicates still gives a 409 on a clash here,
                // where PostgREST would skip the row.
                i < 0 -> withDefaults(row, spec).also { all += it; realtime.changed(table, owner, "INSERT", it, null) }
                "merge-duplicates" in prefer -> all[i].merge(row).also { realtime.changed(table, owner, "UPDATE", it, all[i]); all[i] = it }
                else -> throw Reject(409, pgError("23505", "duplicate key value violates unique constraint \"${table}_pkey\""))
            }
        }
    }

    /** Fills absent columns from the table's defaults: "\$uuid", "\$now" (ISO time), "\$code" (8 letters) or a value. */
    private fun withDefaults(row: JsonObject, spec: JsonObject): JsonObject =
        row.merge((spec["defaults"] as? JsonObject ?: JsonObject(emptyMap())).filterKeys { it !in row }.mapValues { (_, v) ->
            when (v.str) {
                "\$uuid" -> uuid()
                "\$now" -> Instant.now().toString()
                "\$code" -> (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
                else -> v
            }
        })

    /** One PostgREST filter: eq, neq, in.(a,b) or is.null|true|false. */
    internal fun test(row: JsonObject, column: String, expr: String): Boolean {
        val value = row[column].str
        val arg = expr.substringAfter('.')
        // Other PostgREST operators, such as gt, lt, like or a not. prefix, give a 400 here
        // instead of filtering.
        return when (expr.substringBefore('.')) {
            "eq" -> value == arg
            "neq" -> value != arg
            "in" -> value in arg.removeSurrounding("(", ")").split(',').map { it.trim().removeSurrounding("\"") }
            "is" -> value == arg.takeIf { it != "null" }
            else -> throw Reject(400, pgError("PGRST100", "unsupported filter $column=$expr"))
        }
    }
}
