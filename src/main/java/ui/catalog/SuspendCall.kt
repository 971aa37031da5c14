package ui.catalog

import app.remote.TmdbService
import app.remote.dto.TmdbPersonDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Mode 0 runs the request directly; any other mode runs it on the IO dispatcher. */
class SuspendCall(
    val total: TmdbService,
    val person: TmdbPersonDto,
    val base: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        when (base) {
            // Any non-zero base switches to Dispatchers.IO and re-enters with base 0. The request
            // therefore always runs here, and recursion is one level deep.
            0 -> total.getPersonCombinedCredits(person.id)
            else -> withContext(Dispatchers.IO) {
                SuspendCall(total, person, 0).invoke(this)
            }
        }
}
