package app.sync

import android.content.Context
import android.content.SharedPreferences

/**
 * 시리즈 카탈로그 요약을 SharedPreferences 에 저장하는 캐시.
 * 키 = [ProviderKeys].
 */
class SeriesSummaryCache(context: Context, private val providerRepository: LocalProviderRepository) {
    /**
     * The application context keeps this cache from holding on to an Activity.
     */
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("series_catalog_summaries", Context.MODE_PRIVATE)
    /**
     * 캐시 고유 키 = [ProviderKeys] | profileId.
     * [LocalProviderRepository.getActiveProvider] 가 null 을 반환하면 null.
     */
    fun keyFor(profileId: String): String? {
        val provider = providerRepository.getActiveProvider() ?: return null
        // Format is "<provider key>|<profileId>", so equal profile ids under different providers
        // get separate keys.
        return "${ProviderKeys.of(provider)}|$profileId"
    }

}
