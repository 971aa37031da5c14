package api

import app.model.FriendTitleRating
import app.model.TitleRating

/** The app's own title ratings as the rating donuts read and cast them, for the signed-in profile. */
interface LovercastPublicApi {
    suspend fun getRatings(titleKey: String): TitleRating?

    suspend fun vote(titleKey: String, contentType: String, score: Int)

    suspend fun removeVote(titleKey: String)

    suspend fun titleFriends(titleKey: String): List<FriendTitleRating>
}
