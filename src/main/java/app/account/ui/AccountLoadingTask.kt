package app.account.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth2.SessionStore
import app.model.MovieDetail
import app.remote.ProfileRemoteSource
import app.remote.RemoteProfile
import app.remote.RemoteShareSettings
import app.sync.ActiveProfileStore
import app.sync.ProfileSyncRepository
import app.tmdb.MovieDetailEnricher
import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.write
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okio.BufferedSource
import kotlin.coroutines.CoroutineContext

/**
 * Tareas en segundo plano de la pantalla de cuenta: guardado de la configuración
 * compartida, carga del perfil y enriquecimiento de fichas con datos de TMDB.
 */
internal suspend fun applyShareSettings(
    sessionStore: SessionStore,
    profileRemoteSource: ProfileRemoteSource,
    shareSettings: RemoteShareSettings,
    pendingSettings: MutableState<RemoteShareSettings?>,
    activeProfileStore: ActiveProfileStore,
    profile: MutableState<RemoteProfile?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    context: Context
) {
    // Sin sesión activa no hay nada que guardar.
    val session = sessionStore.currentSession() ?: return
    withContext(Dispatchers.IO) {
        profileRemoteSource.updateShareSettings(session, shareSettings)
    }
    // This runs only after the update returns. If updateShareSettings throws, the pending settings
    // stay set and no reload happens.
    pendingSettings.value = null
    loadAccountData(sessionStore, activeProfileStore, profile, profileRemoteSource, isLoading, errorMessage, context)
}

/**
 * Copia el contenido de [source] al canal del escritor mientras la fuente siga abierta,
 * el contexto activo y la última lectura no haya llegado al final.
 */
internal suspend fun WriterScope.copySourceTo(
    source: BufferedSource,
    context: CoroutineContext,
    requestData: HttpRequestData
) {
    // use closes the source when the loop ends, including on an exception or cancellation.
    source.use {
        var lastRead = 0
        // lastRead starts at 0 so the first pass always runs. The loop ends when read returns -1
        // at end of source, when the source closes, or when the context is cancelled.
        while (source.isOpen && context.isActive && lastRead >= 0) {
            channel.write { buffer ->
                lastRead = source.read(buffer)
            }
            // Flushing after every chunk hands each read to the reader instead of holding it in
            // the channel.
            channel.flush()
        }
    }
}

/**
 * Completa [detail] con reparto, director, vídeos y recomendaciones de TMDB.
 * Si la búsqueda por título no da resultados, devuelve la ficha sin cambios.
 */
internal suspend fun MovieDetailEnricher.enrichWithTmdb(
    title: String,
    detail: MovieDetail,
    language: String
): MovieDetail = coroutineScope {
    // Only the first search hit is used, so a title with several matches takes whichever TMDB
    // lists first.
    val firstResult = tmdbService.searchMovies(title).results.firstOrNull() ?: return@coroutineScope detail
    val movieId = firstResult.id
    val credits = async { tmdbService.getCredits(movieId) }
    val videos = async { tmdbService.getVideos(movieId) }
    // Recommendations are fetched on this coroutine while credits and videos load concurrently.
    val recommended = tmdbService.getRecommendations(movieId).results.take(12)
    val cast = credits.await().cast.take(20).map { toCastMember(it) }
    // A second await on the same Deferred returns the stored result and does not send another
    // request.
    val director = credits.await().crew.firstOrNull { it.job == "Director" }?.name
    val trailers = toTrailers(videos.await())
    val recommendations = recommended
        .map { movie -> async { toRecommendation(movie, language) } }
        .awaitAll()
        .filterNotNull()
    // Los datos ya presentes en la ficha tienen prioridad sobre listas vacías.
    detail.copy(
        cast = cast.ifEmpty { detail.cast },
        trailers = trailers.ifEmpty { detail.trailers },
        recommendations = recommendations.ifEmpty { detail.recommendations },
        director = detail.director ?: director
    )
}

/**
 * Carga el perfil remoto y vuelca sus campos en los estados del formulario.
 * Al terminar, quita el indicador de carga aunque no haya perfil.
 */
internal suspend fun loadProfileFields(
    repository: ProfileSyncRepository,
    displayNameInput: MutableState<String>,
    displayName: MutableState<String?>,
    bio: MutableState<String?>,
    city: MutableState<String?>,
    country: MutableState<String?>,
    birthday: MutableState<String?>,
    avatarUrl: MutableState<String?>,
    isLoading: MutableState<Boolean>
) {
    val profile = withContext(Dispatchers.IO) { repository.fetchProfile() }
    if (profile != null) {
        val name = profile.displayName
        // The input field cannot hold null, so a missing name shows as an empty field.
        displayNameInput.value = name ?: ""
        displayName.value = name
        bio.value = profile.bio
        city.value = profile.city
        country.value = profile.country
        birthday.value = profile.birthday
        avatarUrl.value = profile.avatarUrl
    }
    isLoading.value = false
}
