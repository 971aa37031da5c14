/*
 * Fetches one category of a provider's live or VOD streams through the repository services and
 * maps each raw item into the app's channel or VOD model. A separate helper hands a session to
 * applySession.
 */
package app.auth

import app.model.Channel2
import app.model.ProviderConfig
import app.sync.SeriesFlowProvider
import app.sync.XtreamMovieRepository

internal suspend fun fetchWithSession(auth: AuthClient, session: UserSession, request: SessionSource) {
    applySession(auth, session, request)
}

/**
 * Null or blank category fields become empty strings. groupFull uses the category name first and
 * falls back to the id, so a blank name with id "7" gives "7". The stream URL is built from the
 * provider's base URL, username, password and stream id, with an .m3u8 suffix.
 */
internal suspend fun fetchLiveStreams(
    xtreamRepository: SeriesFlowProvider,
    provider: ProviderConfig,
    categoryId: String,
): List<Channel2> = xtreamRepository.service
    .getLiveStreams(
        baseUrl = provider.baseUrl,
        username = provider.username,
        password = provider.password,
        categoryId = categoryId,
    )
    .map { stream ->
        Channel2(
            id = stream.streamId.toString(),
            name = stream.name,
            group = stream.categoryId?.takeIf { it.isNotBlank() }.orEmpty(),
            groupFull = stream.categoryName?.takeIf { it.isNotBlank() }
                ?: stream.categoryId?.takeIf { it.isNotBlank() }.orEmpty(),
            logo = stream.streamIcon.orEmpty(),
            streamUrl = "${provider.baseUrl}/live/${provider.username}/${provider.password}/${stream.streamId}.m3u8",
            epgChannelId = stream.epgChannelId?.takeIf { it.isNotBlank() }.orEmpty(),
        )
    }

internal suspend fun fetchVodStreams(
    xtreamMovieRepository: XtreamMovieRepository,
    provider: ProviderConfig,
    categoryId: String,
): List<VodStream> = xtreamMovieRepository.service
    .fetchVodStreams(
        baseUrl = provider.baseUrl,
        username = provider.username,
        password = provider.password,
        categoryId = categoryId,
        null,
    )
    .map { toVodStream(it, provider) }
