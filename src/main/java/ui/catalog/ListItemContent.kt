/*
 * Draws one entry of a list or grid as a composable lambda that takes a scope and an index. Four
 * secondary constructors pack their arguments into the same five untyped slots: kind, items,
 * callback, selection and extra. invoke then reads those slots back by casting them according to
 * kind. The branch written out here draws a poster tile: it loads an image from a URL string,
 * shows a placeholder icon when the URL is blank, and adds a delete button in the top-right corner
 * that reports the index.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.dortedor.lovercast.R

import app.model.LiveCategory
import app.model.Channel2
import app.catalog.ChannelsViewModel


/**
 * The suppression is needed because invoke casts Any? slots back to function types. Generic
 * erasure means those casts cannot be checked at runtime. Each slot holds whatever the chosen
 * constructor put there, so the casts in invoke must match the order that constructor used.
 */
@Suppress("UNCHECKED_CAST")
class ListItemContent private constructor(
    val kind: Int,
    val items: List<Any?>,
    val callback: Any?,
    val selection: Any?,
    val extra: Any?,
) : @Composable (Any, Int) -> Unit {

    // kind 0 — poster grid
    constructor(
        items: ArrayList<*>,
        onItemClick: (Int) -> Unit,
        icon: ImageVector,
        onRemove: (Int) -> Unit,
    ) : this(
        kind = 0,
        items = items,
        callback = onItemClick,
        selection = onRemove,
        extra = icon,
    )

    // kind 1 — category list
    constructor(
        items: ArrayList<*>,
        selectedCategory: LiveCategory?,
        onCategoryClick: (LiveCategory) -> Unit,
        onDismiss: () -> Unit,
    ) : this(
        kind = 1,
        items = items,
        callback = onCategoryClick,
        selection = selectedCategory,
        extra = onDismiss,
    )

    // kinds 2 and 4 — channel items
    constructor(
        channels: List<*>,
        selection: Any?,
        extra: Any?,
        onChannelClick: (Channel2) -> Unit,
        kind: Int,
    ) : this(
        kind = kind,
        items = channels,
        callback = onChannelClick,
        selection = selection,
        extra = extra,
    )

    // kind 3 and the remaining kinds — category chips
    constructor(
        items: List<*>,
        vm: ChannelsViewModel,
        selectedCategory: State<*>,
        showOptions: MutableState<Boolean>,
        kind: Int,
    ) : this(
        kind = kind,
        items = items,
        callback = vm,
        selection = selectedCategory,
        extra = showOptions,
    )

    @Composable
    override fun invoke(scope: Any, index: Int) {
        when (kind) {
            // Kinds 1, 2, 3, 4 and the default body stand in ListItemContentOtherKinds.kt.
            else -> {
                // The element must be a non-null String. A null or any other type throws at this
                // cast.
                val posterUrl = items[index] as String
                // These three casts undo the poster-grid constructor, which stored onItemClick in
                // callback, onRemove in selection and the icon in extra.
                val onItemClick = callback as (Int) -> Unit
                val onRemove = selection as (Int) -> Unit
                val icon = extra as ImageVector
                // An aspect ratio of 0.6666667 makes height 1.5 times width, so a 120dp-wide cell
                // is 180dp tall. Clipping comes before background and clickable, so both the fill
                // and the touch area get the rounded corners.
                Box(
                    modifier = Modifier
                        .aspectRatio(0.6666667f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.posterBackground)
                        .clickable { onItemClick(index) },
                    contentAlignment = Alignment.Center
                ) {
                    // Crop scales the image until it covers the whole tile and trims whatever
                    // spills over.
                    AsyncImage(
                        model                = posterUrl,
                        contentDescription   = null,
                        contentScale         = ContentScale.Crop,
                        modifier             = Modifier.fillMaxSize()
                    )
                    // The image is still composed when the URL is blank. Because the icon comes
                    // later in the Box, it is drawn on top of that empty image.
                    if (posterUrl.isBlank()) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            tint = AppTheme.posterPlaceholderTint,
                            modifier = Modifier.size(28.dp)
                        )
                    }

                    // Botón eliminar — esquina superior derecha.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.55f))
                            .clickable { onRemove(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The delete button is declared last, so it sits above the poster. Its own
                        // clickable takes taps inside the 28dp circle, and only those taps call
                        // onRemove instead of onItemClick.
                        Icon(
                            imageVector        = Icons.Filled.Delete,
                            contentDescription = stringResource(R.string.watched_cd_remove),
                            tint               = Color.White,
                            modifier           = Modifier.size(16.dp),
                        )
                    }
                }
            }
        }
    }
}
