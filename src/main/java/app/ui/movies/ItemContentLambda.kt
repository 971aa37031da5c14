/*
 * Supplies the content of one friends-hub lazy-list row. Compose calls invoke with the item scope,
 * row index, composer and change flags, and the call goes straight to an ItemSlotContent that
 * draws a friend row. The secondary constructor fixes kind at 2 and stores its coroutine scope,
 * connection model and two states in the Any-typed fields. friendItem casts those fields back to
 * the same types, so a mismatch throws ClassCastException during composition.
 */
package app.ui.movies

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Movie
import app.model.MovieProgress
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import app.sync.ConnectionCounter
import friends.screens.FriendRow
import friends.screens.FriendsHubButtons
import friends.screens.ItemSlotContent
import app.remote.RemoteFriend
import kotlinx.coroutines.CoroutineScope

// 列表项内容：海报网格（海报 + 收藏角标 + 评分角标 + 底部进度条）、频道行、好友行
class ItemContentLambda(
    private val kind: Int,
    private val items: List<Any>,
    private val feedback: Any,
    private val onClick: Any,
    private val onPlay: Any,
    private val favorites: Any,
    private val progressMap: State<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Maps arguments by position: coroutineScope becomes feedback, model becomes onPlay,
     * firstState becomes favorites and secondState becomes progressMap, and friendItem's casts
     * depend on exactly this placement.
     */
    constructor(
        items: ArrayList<Any>,
        onClick: Function1<*, *>,
        coroutineScope: CoroutineScope,
        model: ConnectionCounter,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(2, items, coroutineScope, onClick, model, firstState, secondState)

    // The poster grid and hidden-channel row bodies stand in ItemContentLambdaOtherKinds.kt; the
    // friends row is the one left, for the friends hub.
    private val slot = ItemSlotContent { scope, index -> friendItem(scope, index) }

    /**
     * Passes the composer and change flags on unchanged, so the slot composes inside the caller's
     * composition; slot is built once per instance, so its lambda reads this instance's fields.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        slot.invoke(scope, index, composer, changed)

    // 好友列表行
    @Composable
    fun friendItem(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, and the element there must be a
        // RemoteFriend, or the row throws instead of rendering.
        val friend = items[index] as RemoteFriend
            // Each row builds its own click lambda that captures this row's friend, so a tap
            // passes that friend to onClick; the buttons object gets the same friend plus the
            // shared scope, model and states, and is then cast to a composable lambda for
            // FriendRow.
            FriendRow(friend, { (onClick as (RemoteFriend) -> Unit).invoke(friend) },
                FriendsHubButtons(
                    feedback as CoroutineScope,
                    onPlay as ConnectionCounter,
                    friend,
                    favorites as MutableState<*>,
                    progressMap as MutableState<*>, 1
                ) as @Composable () -> Unit
            )
    }

}
