/*
 * Emits one lazy-list item for the movie detail list: a full-width, 320 dp tall box holding the
 * movie artwork, with an 80 dp gradient strip across its bottom. The image URL is picked again on
 * every composition from uiState and movie. A remembered posterLoaded flag, keyed on that URL,
 * drives an alpha animation from 0 to 1 over 300 ms, and the flag is handed to AsyncImage through
 * a remembered onState callback. Vertical drags on the box go to viewModel through
 * PointerGestureHandler.
 */
package app.ui.movies

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import android.content.Context

import coil.compose.AsyncImagePainter
import coil.compose.SingletonAsyncImageKt
import coil.request.ImageRequest

import app.catalog.MovieDetailUiState
import app.model.Movie
import app.ui.common.OverscrollFling

import nodes.NodeUpdates

/**
 * gradientEnd holds a packed colour value; toULong hands its bits to Color unchanged. uiState is
 * read inside invoke, so changes to it recompose this item.
 */
class MoviePosterItem(
    val viewModel: OverscrollFling,
    val movie: Movie,
    val gradientEnd: Long,
    val uiState: State<MovieDetailUiState>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the composer is skipping and the change flags match, the previous output is kept
        // and nothing below runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Start and end are both guarded by isTraceInProgress, so each trace start is
                // paired with the end near the bottom.
                traceEventStart(
                    1080509232,
                    changed,
                    -1,
                    "com.dortedor.lovercast.android.ui.movies.MovieDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MovieDetailScreen.kt:227)",
                )
            }
            val modifier = Modifier.fillMaxWidth().height(320.dp)
            // pointerInput is keyed on viewModel, so a different viewModel restarts the detector;
            // kind 2 selects vertical drag handling.
            val gestureModifier = modifier.pointerInput(viewModel, PointerGestureHandler(viewModel, 2))
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(gestureModifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // A new layout node is created while inserting and the existing one is reused
            // otherwise; policy, locals, modifier and key hash are then set on it, and endNode
            // below must close it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            NodeUpdates.setPolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, localMap)
            updater.set(materialized, NodeUpdates.setKeyHash(ComposeUiNode.Companion, composer, hashCode, composer))
            val boxScope: BoxScope = BoxScopeInstance

            // Prefer the detail's non-blank cover, then this movie's cover, then its poster
            var imageUrl: String? = uiState.value.detail?.movie?.coverUrl?.takeIf { !it.isBlank() }
            // Example: a blank detail cover is dropped, so movie.coverUrl is used; if that is
            // blank too, posterUrl is taken even when it is also blank.
            if (imageUrl == null) {
                imageUrl = movie.coverUrl
                if (imageUrl.isBlank()) {
                    imageUrl = movie.posterUrl
                }
            }

            composer.startReplaceGroup(-1543756005)
            // The flag is rebuilt whenever imageUrl differs from the last composition, so
            // switching URL starts the new image hidden and fades it in again.
            val urlChanged = composer.changed(imageUrl)
            var loadedValue = composer.rememberedValue()
            if (urlChanged || loadedValue === Composer.Empty) {
                loadedValue = mutableStateOf(false)
                composer.updateRememberedValue(loadedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val posterLoaded = loadedValue as MutableState<Boolean>
            composer.endReplaceGroup()

            // The target alpha is 1 once posterLoaded is true and 0 before that.
            val fadeAlpha: State<Float> = AnimateAsStateKt.animateFloatAsState(
                if (posterLoaded.value) 1.0f else 0.0f,
                tween(300),
                0.0f,
                "posterFade",
                null,
                composer,
                3120,
                20,
            )
            val context: Context = composer.consume(LocalContext)
            // The request is rebuilt on each recomposition from the current Context and imageUrl.
            val request = ImageRequest.Builder(context).data(imageUrl).build()
            val contentDescription = movie.name
            val crop = ContentScale.Crop
            val imageModifier = Modifier.fillMaxSize().alpha(fadeAlpha.value)

            composer.startReplaceGroup(-1543730768)
            // The callback is recreated only when the posterLoaded state object changes, which
            // happens with a new URL, so it always refers to the current flag.
            val loadedChanged = composer.changed(posterLoaded)
            var onStateValue = composer.rememberedValue()
            if (loadedChanged || onStateValue === Composer.Empty) {
                onStateValue = androidx.compose.foundation.text.contextmenu.provider.b_2(posterLoaded, 19)
                composer.updateRememberedValue(onStateValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onState = onStateValue as (AsyncImagePainter.State) -> Unit
            composer.endReplaceGroup()

            // The image fills the box with Crop scaling and the animated alpha, and reports its
            // state through onState.
            SingletonAsyncImageKt.`AsyncImage-gl8XCv8`(
                request,
                contentDescription,
                imageModifier,
                null,
                onState,
                null,
                crop,
                0.0f,
                null,
                0,
                false,
                null,
                composer,
                1572864,
                0,
                4008,
            )
            // Bottom fade from transparent into the background colour
            BoxKt.Box(
                with(boxScope) {
                    // align comes from BoxScope, so the strip sits at the bottom centre; it is
                    // emitted after the image, so it is drawn on top of it.
                    Modifier.fillMaxWidth().height(80.dp).align(Alignment.BottomCenter)
                }.background(
                    Brush.verticalGradient(listOf(Color.Transparent, Color(gradientEnd.toULong()))),
                ),
                composer,
                0,
            )
            // Closes the node opened by startReusableNode; the Box above is emitted as its child.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
