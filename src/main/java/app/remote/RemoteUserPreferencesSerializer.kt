/*
 * Converts RemoteUserPreferences to and from any kotlinx.serialization format by hand, using a
 * 29-element class descriptor whose snake_case names are the wire keys. serialize always writes
 * user_id, and skips each optional element that still holds its empty value unless the format asks
 * for defaults. deserialize reads elements in whatever order the decoder yields them and records
 * one bit per element seen. The descriptor order, the index numbers in both methods and the
 * childSerializers array all share one numbering from 0 to 28, so they must change together.
 */
package app.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-in is required because GeneratedSerializer belongs to the internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object RemoteUserPreferencesSerializer : GeneratedSerializer<RemoteUserPreferences> {
    /**
     * The order of the element calls fixes each index: user_id is 0 and debrid_token is 28,
     * matching the integers used in serialize, deserialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.remote.RemoteUserPreferences") {
        // This is the only element passed false for isOptional; every other element is declared
        // optional.
        element("user_id", serialDescriptor<String>(), emptyList(), false)
        element("profile_id", serialDescriptor<String?>(), emptyList(), true)
        // Nested objects reuse their own serializers' descriptors, wrapped as nullable to match
        // the nullable encode and decode calls for index 2.
        element("iptv_provider", RemoteProviderDataSerializer.nullable.descriptor, emptyList(), true)
        element("channel_favorites", serialDescriptor<List<String>?>(), emptyList(), true)
        element("movie_favorites", serialDescriptor<List<String>?>(), emptyList(), true)
        element("series_favorites", serialDescriptor<List<String>?>(), emptyList(), true)
        // From here through index 13 the descriptors are non-nullable, matching the elements that
        // serialize compares against an empty list or map instead of null.
        element("live_hidden_ids", serialDescriptor<List<String>>(), emptyList(), true)
        element("vod_hidden_ids", serialDescriptor<List<String>>(), emptyList(), true)
        element("series_hidden_ids", serialDescriptor<List<String>>(), emptyList(), true)
        element("live_category_order", serialDescriptor<List<String>>(), emptyList(), true)
        element("vod_category_order", serialDescriptor<List<String>>(), emptyList(), true)
        element("series_category_order", serialDescriptor<List<String>>(), emptyList(), true)
        element("hidden_channel_ids", serialDescriptor<List<String>>(), emptyList(), true)
        element("channel_order", serialDescriptor<Map<String, List<String>>>(), emptyList(), true)
        // Index 14 again uses a named serializer's nullable descriptor, as does player_settings at
        // index 23.
        element("watch_progress", WatchProgressSerializer.nullable.descriptor, emptyList(), true)
        element("watched_movies", serialDescriptor<List<String>?>(), emptyList(), true)
        element("watched_series", serialDescriptor<List<String>?>(), emptyList(), true)
        element("episode_progress", serialDescriptor<List<String>?>(), emptyList(), true)
        element("movie_progress", serialDescriptor<List<String>?>(), emptyList(), true)
        element("series_completed", serialDescriptor<List<String>?>(), emptyList(), true)
        element("epg_schedules", serialDescriptor<List<String>?>(), emptyList(), true)
        element("availability_alerts", serialDescriptor<List<String>?>(), emptyList(), true)
        element("search_history", serialDescriptor<List<String>?>(), emptyList(), true)
        element("player_settings", RemotePlayerSettingsSerializer.nullable.descriptor, emptyList(), true)
        element("custom_lists", serialDescriptor<List<String>?>(), emptyList(), true)
        element("series_followup", serialDescriptor<List<String>?>(), emptyList(), true)
        element("custom_tv_categories", serialDescriptor<List<String>?>(), emptyList(), true)
        element("debrid_provider", serialDescriptor<String?>(), emptyList(), true)
        element("debrid_token", serialDescriptor<String?>(), emptyList(), true)
    }

    /**
     * The unchecked cast lets the cs entries be passed where a serializer of a concrete element
     * type is expected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RemoteUserPreferences) {
        val desc = descriptor
        // Every element write below must happen between this beginStructure and the endStructure
        // on the same composite encoder.
        var composite = encoder.beginStructure(desc)
        // Each entry is looked up at the same index as the element it writes; indices 0, 1, 2, 14,
        // 23, 27 and 28 use String.serializer() or a named serializer instead.
        val cs = RemoteUserPreferences.childSerializers as Array<KSerializer<Any>>
        // user_id has no condition, so it is written on every call, as a plain string.
        composite.`encodeStringElement`(desc, 0, value.userId)
        // The element is written when the format wants defaults or when the value is set; with
        // defaults requested, a null profileId still reaches the encoder as null.
        if (composite.`shouldEncodeElementDefault`(desc, 1) || value.profileId != null) {
            composite.`encodeNullableSerializableElement`(desc, 1, String.serializer(), value.profileId)
        }
        // RemoteProviderDataSerializer is passed without nullable, because
        // encodeNullableSerializableElement handles the null case itself.
        if (composite.`shouldEncodeElementDefault`(desc, 2) || value.iptvProvider != null) {
            composite.`encodeNullableSerializableElement`(desc, 2, RemoteProviderDataSerializer, value.iptvProvider)
        }
        // The same pattern repeats for each nullable element: it is skipped when null unless
        // defaults are requested, and otherwise goes through encodeNullableSerializableElement.
        if (composite.`shouldEncodeElementDefault`(desc, 3) || value.channelFavorites != null) {
            composite.`encodeNullableSerializableElement`(desc, 3, cs[3], value.channelFavorites)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 4) || value.movieFavorites != null) {
            composite.`encodeNullableSerializableElement`(desc, 4, cs[4], value.movieFavorites)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 5) || value.seriesFavorites != null) {
            composite.`encodeNullableSerializableElement`(desc, 5, cs[5], value.seriesFavorites)
        }
        // Non-null lists are compared with an empty list instead. List equality is structural, so
        // any empty list is skipped and a list holding even one id is always written.
        if (composite.`shouldEncodeElementDefault`(desc, 6) || value.liveHiddenIds != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 6, cs[6], value.liveHiddenIds)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 7) || value.vodHiddenIds != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 7, cs[7], value.vodHiddenIds)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 8) || value.seriesHiddenIds != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 8, cs[8], value.seriesHiddenIds)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 9) || value.liveCategoryOrder != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 9, cs[9], value.liveCategoryOrder)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 10) || value.vodCategoryOrder != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 10, cs[10], value.vodCategoryOrder)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 11) || value.seriesCategoryOrder != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 11, cs[11], value.seriesCategoryOrder)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 12) || value.hiddenChannelIds != emptyList<String>()) {
            composite.`encodeSerializableElement`(desc, 12, cs[12], value.hiddenChannelIds)
        }
        // The map follows the same rule: an empty map is skipped unless defaults are requested.
        if (composite.`shouldEncodeElementDefault`(desc, 13) || value.channelOrder != emptyMap<String, List<String>>()) {
            composite.`encodeSerializableElement`(desc, 13, cs[13], value.channelOrder)
        }
        // Nullable elements resume here and continue through index 28.
        if (composite.`shouldEncodeElementDefault`(desc, 14) || value.watchProgress != null) {
            composite.`encodeNullableSerializableElement`(desc, 14, WatchProgressSerializer, value.watchProgress)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 15) || value.watchedMovies != null) {
            composite.`encodeNullableSerializableElement`(desc, 15, cs[15], value.watchedMovies)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 16) || value.watchedSeries != null) {
            composite.`encodeNullableSerializableElement`(desc, 16, cs[16], value.watchedSeries)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 17) || value.episodeProgress != null) {
            composite.`encodeNullableSerializableElement`(desc, 17, cs[17], value.episodeProgress)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 18) || value.movieProgress != null) {
            composite.`encodeNullableSerializableElement`(desc, 18, cs[18], value.movieProgress)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 19) || value.seriesCompleted != null) {
            composite.`encodeNullableSerializableElement`(desc, 19, cs[19], value.seriesCompleted)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 20) || value.epgSchedules != null) {
            composite.`encodeNullableSerializableElement`(desc, 20, cs[20], value.epgSchedules)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 21) || value.availabilityAlerts != null) {
            composite.`encodeNullableSerializableElement`(desc, 21, cs[21], value.availabilityAlerts)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 22) || value.searchHistory != null) {
            composite.`encodeNullableSerializableElement`(desc, 22, cs[22], value.searchHistory)
        }
        // Like index 2, player settings go through their own serializer directly and not through
        // cs.
        if (composite.`shouldEncodeElementDefault`(desc, 23) || value.playerSettings != null) {
            composite.`encodeNullableSerializableElement`(desc, 23, RemotePlayerSettingsSerializer, value.playerSettings)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 24) || value.customLists != null) {
            composite.`encodeNullableSerializableElement`(desc, 24, cs[24], value.customLists)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 25) || value.seriesFollowup != null) {
            composite.`encodeNullableSerializableElement`(desc, 25, cs[25], value.seriesFollowup)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 26) || value.customTvCategories != null) {
            composite.`encodeNullableSerializableElement`(desc, 26, cs[26], value.customTvCategories)
        }
        // The last two elements are plain nullable strings, handled the same way as profile_id.
        if (composite.`shouldEncodeElementDefault`(desc, 27) || value.debridProvider != null) {
            composite.`encodeNullableSerializableElement`(desc, 27, String.serializer(), value.debridProvider)
        }
        if (composite.`shouldEncodeElementDefault`(desc, 28) || value.debridToken != null) {
            composite.`encodeNullableSerializableElement`(desc, 28, String.serializer(), value.debridToken)
        }
        composite.`endStructure`(desc)
    }

    /**
     * Unchecked casts narrow the childSerializers entries to the element types held in the locals
     * below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RemoteUserPreferences {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // These entries are not cast up front; each branch casts its entry to its own element
        // type.
        val cs = RemoteUserPreferences.childSerializers
        // Every local starts as null, so an element that is absent from the input reaches the
        // constructor as null, with its bit clear in seen.
        var _userId: String? = null
        var _profileId: String? = null
        var _iptv: RemoteProviderData? = null
        var _channelFavorites: List<String>? = null
        var _movieFavorites: List<String>? = null
        var _seriesFavorites: List<String>? = null
        var _liveHiddenIds: List<String>? = null
        var _vodHiddenIds: List<String>? = null
        var _seriesHiddenIds: List<String>? = null
        var _liveCategoryOrder: List<String>? = null
        var _vodCategoryOrder: List<String>? = null
        var _seriesCategoryOrder: List<String>? = null
        var _hiddenChannelIds: List<String>? = null
        var _channelOrder: Map<String, List<String>>? = null
        // Objects with their own serializers keep their concrete types: the provider at index 2,
        // watch progress at 14 and player settings at 23.
        var _watchProgress: RemoteWatchProgressSnapshot? = null
        var _watchedMovies: List<String>? = null
        var _watchedSeries: List<String>? = null
        var _episodeProgress: List<String>? = null
        var _movieProgress: List<String>? = null
        var _seriesCompleted: List<String>? = null
        var _epgSchedules: List<String>? = null
        var _availabilityAlerts: List<String>? = null
        var _searchHistory: List<String>? = null
        var _playerSettings: RemotePlayerSettingsData? = null
        var _customLists: List<String>? = null
        var _seriesFollowup: List<String>? = null
        var _customTvCategories: List<String>? = null
        var _debridProvider: String? = null
        var _debridToken: String? = null
        // This is a bit mask with bit i set once element i is decoded. For example, input holding
        // only user_id and debrid_token gives 1 or (1 shl 28) = 268435457.
        var seen = 0
        // done is never reassigned, so the loop ends only through the break on -1 or a thrown
        // exception.
        val done = false
        while (!done) {
            // The decoder returns indices in input order, not descriptor order, and returns -1
            // once no elements remain.
            when (val i = composite.`decodeElementIndex`(desc)) {
                -1 -> break
                // user_id is decoded with decodeStringElement, matching the non-nullable
                // encodeStringElement in serialize.
                0 -> { _userId = composite.`decodeStringElement`(desc, 0); seen = seen or (1 shl 0) }
                // Each branch stores its value and sets its bit. The current value is passed as
                // the previous value, which the decoder receives if the same key appears again.
                1 -> { _profileId = composite.`decodeNullableSerializableElement`(desc, 1, String.serializer(), _profileId); seen = seen or (1 shl 1) }
                2 -> { _iptv = composite.`decodeNullableSerializableElement`(desc, 2, RemoteProviderDataSerializer, _iptv); seen = seen or (1 shl 2) }
                3 -> { _channelFavorites = composite.`decodeNullableSerializableElement`(desc, 3, cs[3] as KSerializer<List<String>>, _channelFavorites); seen = seen or (1 shl 3) }
                4 -> { _movieFavorites = composite.`decodeNullableSerializableElement`(desc, 4, cs[4] as KSerializer<List<String>>, _movieFavorites); seen = seen or (1 shl 4) }
                5 -> { _seriesFavorites = composite.`decodeNullableSerializableElement`(desc, 5, cs[5] as KSerializer<List<String>>, _seriesFavorites); seen = seen or (1 shl 5) }
                // Indices 6 to 13 use decodeSerializableElement, matching their non-nullable
                // entries in childSerializers.
                6 -> { _liveHiddenIds = composite.`decodeSerializableElement`(desc, 6, cs[6] as KSerializer<List<String>>, _liveHiddenIds); seen = seen or (1 shl 6) }
                7 -> { _vodHiddenIds = composite.`decodeSerializableElement`(desc, 7, cs[7] as KSerializer<List<String>>, _vodHiddenIds); seen = seen or (1 shl 7) }
                8 -> { _seriesHiddenIds = composite.`decodeSerializableElement`(desc, 8, cs[8] as KSerializer<List<String>>, _seriesHiddenIds); seen = seen or (1 shl 8) }
                9 -> { _liveCategoryOrder = composite.`decodeSerializableElement`(desc, 9, cs[9] as KSerializer<List<String>>, _liveCategoryOrder); seen = seen or (1 shl 9) }
                10 -> { _vodCategoryOrder = composite.`decodeSerializableElement`(desc, 10, cs[10] as KSerializer<List<String>>, _vodCategoryOrder); seen = seen or (1 shl 10) }
                11 -> { _seriesCategoryOrder = composite.`decodeSerializableElement`(desc, 11, cs[11] as KSerializer<List<String>>, _seriesCategoryOrder); seen = seen or (1 shl 11) }
                12 -> { _hiddenChannelIds = composite.`decodeSerializableElement`(desc, 12, cs[12] as KSerializer<List<String>>, _hiddenChannelIds); seen = seen or (1 shl 12) }
                13 -> { _channelOrder = composite.`decodeSerializableElement`(desc, 13, cs[13] as KSerializer<Map<String, List<String>>>, _channelOrder); seen = seen or (1 shl 13) }
                14 -> { _watchProgress = composite.`decodeNullableSerializableElement`(desc, 14, WatchProgressSerializer, _watchProgress); seen = seen or (1 shl 14) }
                15 -> { _watchedMovies = composite.`decodeNullableSerializableElement`(desc, 15, cs[15] as KSerializer<List<String>>, _watchedMovies); seen = seen or (1 shl 15) }
                16 -> { _watchedSeries = composite.`decodeNullableSerializableElement`(desc, 16, cs[16] as KSerializer<List<String>>, _watchedSeries); seen = seen or (1 shl 16) }
                17 -> { _episodeProgress = composite.`decodeNullableSerializableElement`(desc, 17, cs[17] as KSerializer<List<String>>, _episodeProgress); seen = seen or (1 shl 17) }
                18 -> { _movieProgress = composite.`decodeNullableSerializableElement`(desc, 18, cs[18] as KSerializer<List<String>>, _movieProgress); seen = seen or (1 shl 18) }
                19 -> { _seriesCompleted = composite.`decodeNullableSerializableElement`(desc, 19, cs[19] as KSerializer<List<String>>, _seriesCompleted); seen = seen or (1 shl 19) }
                20 -> { _epgSchedules = composite.`decodeNullableSerializableElement`(desc, 20, cs[20] as KSerializer<List<String>>, _epgSchedules); seen = seen or (1 shl 20) }
                21 -> { _availabilityAlerts = composite.`decodeNullableSerializableElement`(desc, 21, cs[21] as KSerializer<List<String>>, _availabilityAlerts); seen = seen or (1 shl 21) }
                22 -> { _searchHistory = composite.`decodeNullableSerializableElement`(desc, 22, cs[22] as KSerializer<List<String>>, _searchHistory); seen = seen or (1 shl 22) }
                23 -> { _playerSettings = composite.`decodeNullableSerializableElement`(desc, 23, RemotePlayerSettingsSerializer, _playerSettings); seen = seen or (1 shl 23) }
                24 -> { _customLists = composite.`decodeNullableSerializableElement`(desc, 24, cs[24] as KSerializer<List<String>>, _customLists); seen = seen or (1 shl 24) }
                25 -> { _seriesFollowup = composite.`decodeNullableSerializableElement`(desc, 25, cs[25] as KSerializer<List<String>>, _seriesFollowup); seen = seen or (1 shl 25) }
                26 -> { _customTvCategories = composite.`decodeNullableSerializableElement`(desc, 26, cs[26] as KSerializer<List<String>>, _customTvCategories); seen = seen or (1 shl 26) }
                27 -> { _debridProvider = composite.`decodeNullableSerializableElement`(desc, 27, String.serializer(), _debridProvider); seen = seen or (1 shl 27) }
                // 28 is the last known index; any other index reaches the else branch and throws
                // UnknownFieldException.
                28 -> { _debridToken = composite.`decodeNullableSerializableElement`(desc, 28, String.serializer(), _debridToken); seen = seen or (1 shl 28) }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure is called only after the loop has seen -1.
        composite.`endStructure`(desc)
        // The seen mask comes first, then all 29 values in exact descriptor order. Swapping two
        // list arguments here would still compile but would put values into the wrong fields.
        return RemoteUserPreferences(
            seen, _userId, _profileId, _iptv, _channelFavorites, _movieFavorites, _seriesFavorites,
            _liveHiddenIds, _vodHiddenIds, _seriesHiddenIds, _liveCategoryOrder, _vodCategoryOrder,
            _seriesCategoryOrder, _hiddenChannelIds, _channelOrder, _watchProgress, _watchedMovies,
            _watchedSeries, _episodeProgress, _movieProgress, _seriesCompleted, _epgSchedules,
            _availabilityAlerts, _searchHistory, _playerSettings, _customLists, _seriesFollowup,
            _customTvCategories, _debridProvider, _debridToken
        )
    }

    // Elements 6..13 always carry a value; every other optional element may be null.
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // This is the same cast as in serialize, so that nullable can be applied to the entries at
        // 3 to 5 and 15 to 26.
        val cs = RemoteUserPreferences.childSerializers as Array<KSerializer<Any>>
        val stringSerializer = String.serializer()
        // Entries must stay in descriptor order, 29 in all: index 0 is a plain string, 1 to 5 and
        // 14 to 28 are nullable, and 6 to 13 are used as given.
        return arrayOf<KSerializer<*>>(
            stringSerializer, stringSerializer.nullable, RemoteProviderDataSerializer.nullable,
            cs[3].nullable, cs[4].nullable, cs[5].nullable,
            cs[6], cs[7], cs[8], cs[9], cs[10], cs[11], cs[12], cs[13],
            WatchProgressSerializer.nullable, cs[15].nullable, cs[16].nullable, cs[17].nullable,
            cs[18].nullable, cs[19].nullable, cs[20].nullable, cs[21].nullable, cs[22].nullable,
            RemotePlayerSettingsSerializer.nullable, cs[24].nullable, cs[25].nullable, cs[26].nullable,
            stringSerializer.nullable, stringSerializer.nullable
        )
    }
}
