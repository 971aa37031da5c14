/*
 * Loads VOD data for one provider through the owner's service. caseIndex 0 fetches streams and
 * maps each one to the domain model with the provider config. Any other value fetches categories.
 * The two branches return different element types, hence List<*>.
 */
package app.sync

import app.model.ProviderConfig
import app.model.VodCategory
import app.search.ui.MultiActionHandler

class MovieSourceSuspendLambda(
    private val caseIndex: Int,
    private val owner: XtreamMovieRepository,
    private val movieRef: ProviderConfig,
) {

    suspend operator fun invoke(): List<*> {
        return when (caseIndex) {
            0 -> owner.service
                .fetchVodStreams(
                    baseUrl = movieRef.baseUrl,
                    username = movieRef.username,
                    password = movieRef.password,
                    null,
                    onProgress = MultiActionHandler(owner, movieRef, 20),
                )
                .map { stream -> stream.toDomain(movieRef) }
            else -> owner.service.fetchVodCategories(movieRef.baseUrl, movieRef.username, movieRef.password)
                .map { category ->
                    VodCategory(
                        categoryId = category.categoryId,
                        name = category.categoryName.ifBlank { category.categoryId },
                    )
                }
        }
    }
}
