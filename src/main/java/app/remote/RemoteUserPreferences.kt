/*
 * Holds one user's synced preferences as a single serializable record: favorites, hidden ids,
 * category and channel ordering, watch and episode progress, EPG schedules, alerts, search
 * history, player settings, custom lists and debrid settings. Only userId is required, and every
 * other property has a default, so a payload carrying only userId still decodes.
 */
package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The provider property keeps the name itpvProvider but is read and written under the key
 * iptv_provider. Properties that default to null can tell an absent value from an empty list,
 * while the hidden-id, category-order and channelOrder properties that default to empty cannot
 * make that distinction after decoding; channelOrder maps a string key to an ordered list of ids.
 */
@Serializable
data class RemoteUserPreferences(
    val userId: String,
    val profileId: String? = null,
    @SerialName("iptv_provider") val itpvProvider: RemoteProviderData? = null,
    val channelFavorites: List<RemoteChannelData>? = null,
    val movieFavorites: List<RemoteMovieData>? = null,
    val seriesFavorites: List<RemoteSeriesData>? = null,
    val liveHiddenIds: List<String> = emptyList(),
    val vodHiddenIds: List<String> = emptyList(),
    val seriesHiddenIds: List<String> = emptyList(),
    val liveCategoryOrder: List<String> = emptyList(),
    val vodCategoryOrder: List<String> = emptyList(),
    val seriesCategoryOrder: List<String> = emptyList(),
    val hiddenChannelIds: List<String> = emptyList(),
    val channelOrder: Map<String, List<String>> = emptyMap(),
    val watchProgress: RemoteWatchProgressSnapshot? = null,
    val watchedMovies: List<RemoteMovieData>? = null,
    val watchedSeries: List<RemoteSeriesData>? = null,
    val episodeProgress: List<RemoteEpisodeProgressData>? = null,
    val movieProgress: List<RemoteMovieProgressData>? = null,
    val seriesCompleted: List<String>? = null,
    val epgSchedules: List<RemoteEpgScheduleData>? = null,
    val availabilityAlerts: List<RemoteAvailabilityAlert>? = null,
    val searchHistory: List<String>? = null,
    val playerSettings: RemotePlayerSettingsData? = null,
    val customLists: List<RemoteCustomList>? = null,
    val seriesFollowup: List<RemoteSeriesData>? = null,
    val customTvCategories: List<RemoteCustomTvCategory>? = null,
    val debridProvider: String? = null,
    val debridToken: String? = null
)
