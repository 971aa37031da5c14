package app.ui.common

import androidx.compose.runtime.MutableState
import app.model.TitleRating
import app.rating.RatingUpdateTask
import app.sync.FetchItemsContinuation
import app.sync.SessionResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Limpia [rating], carga en IO la valoración de [tmdbId] y la guarda en [rating].
 */
suspend fun fetchTitleRating(
    repository: SessionResolver,
    tmdbId: String,
    rating: MutableState<TitleRating?>,
) {
    // Cleared first so a previous title's rating is not shown while the new one loads.
    rating.value = null
    val result = withContext(Dispatchers.IO, FetchItemsContinuation(repository, tmdbId, null, 1))
    rating.value = result
}

/**
 * Carga en IO el estado de [tmdbId].
 * Solo actualiza [channelState] si hay resultado. Al terminar, apaga [isLoading].
 */
suspend fun fetchChannelState(
    repository: SessionResolver,
    tmdbId: String,
    channelState: MutableState<TitleRating?>,
    isLoading: MutableState<Boolean>,
) {
    val status = withContext(Dispatchers.IO, FetchItemsContinuation(repository, tmdbId, null, 2))
    // A null result keeps the previous state instead of clearing it.
    status?.let { channelState.value = it }
    // Runs for both outcomes, but is skipped if the call throws.
    isLoading.value = false
}

/**
 * Ejecuta en IO la actualización de [tmdbId] con [text] y [value].
 * Con resultado lo guarda en [rating] y apaga [isOpen]; sin resultado enciende [failed].
 */
suspend fun updateTitleRating(
    repository: SessionResolver,
    tmdbId: String,
    text: String,
    value: Int,
    rating: MutableState<TitleRating?>,
    isOpen: MutableState<Boolean>,
    failed: MutableState<Boolean>,
) {
    val result = withContext(Dispatchers.IO, RatingUpdateTask(repository, tmdbId, text, value, null))
    // On null, rating and isOpen stay as they were; only failed changes.
    if (result != null) {
        rating.value = result
        isOpen.value = false
    } else {
        failed.value = true
    }
}
