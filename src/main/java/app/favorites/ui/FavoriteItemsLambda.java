/*
 * Renders one row of a lazy list of favourites, in one of two modes fixed at construction. The
 * channels constructor sets variant 0 and stores a String in extra; the movies constructor sets
 * variant 1 and stores a Map there. invoke switches on variant, looks up the Channel2 or Movie at
 * the given index, and passes it to LazyItemRenderer.render keyed by its id. The row content it
 * supplies is remembered and receives the stored flags and callbacks. Both branches share the same
 * skip logic and differ only in element type, content class and group keys.
 */
package app.favorites.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model.Channel2;
import app.model.Movie;
import app.ui.reorder.LazyItemRenderer;
import app.ui.reorder.ListItemSpec;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class FavoriteItemsLambda implements Function4 {
    /**
     * 0 for channels and 1 for movies. It decides both the element cast in invoke and how extra is
     * read back.
     */
    public final int variant;
    public final List items;
    public final ListItemSpec itemSlots;
    /**
     * Holds the channels constructor's String or the movies constructor's Map. invoke casts it
     * according to variant, so the two must stay paired.
     */
    public final Object extra;
    public final boolean selectionMode;
    public final Function1 onItemClick;
    public final boolean compactLayout;
    public final Function1 onItemLongClick;
    public final Function1 onItemAction;

    // Channels variant
    public FavoriteItemsLambda(List list, ListItemSpec spec, String checkedIds, boolean selection, Function1 onClick, boolean compact, Function1 onLongClick, Function1 onAction) {
        this.variant = 0;
        this.items = list;
        this.itemSlots = spec;
        this.extra = checkedIds;
        this.selectionMode = selection;
        this.onItemClick = onClick;
        this.compactLayout = compact;
        this.onItemLongClick = onLongClick;
        this.onItemAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Any variant other than 0 goes to the movie branch; only the two constructors set
        // variant, to 0 or 1.
        switch (variant) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                // Compose change flags for the item scope and the index
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(lazyItemScope) ? 4 : 2;
                }
                if ((intValue & 48) == 0) {
                    intValue |= composer.changed(((Number) obj2).intValue()) ? 32 : 16;
                }
                // Masked flags equal to 146 let the composer skip this row. Any other pattern,
                // such as a changed-scope flag of 4 instead of 2, forces the body to run.
                if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // The index must lie within items, and in this variant every element must be a
                    // Channel2, or the get or the cast throws.
                    Channel2 channel = (Channel2) this.items.get(((Number) obj2).intValue());
                    composer.startReplaceGroup(-1027813918);
                    // The row is keyed by channel.id, and only the scope's change bits (mask 14)
                    // are forwarded. The checked-ids String is cast back from extra here.
                    LazyItemRenderer.render(lazyItemScope, this.itemSlots, channel.id, null, false, null,
                            ComposableLambdaKt.rememberComposableLambda(-1554586440, true,
                                    new ChannelsListItem(channel, (String) this.extra, this.selectionMode, this.onItemClick, this.compactLayout, this.onItemLongClick, this.onItemAction),
                                    composer, 54),
                            composer, (intValue & 14) | 1572864);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The movie branch mirrors the channel branch step for step, so keep the two in sync
            // when changing flag handling, groups or trace calls.
            default: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(lazyItemScope) ? 4 : 2;
                }
                if ((intValue & 48) == 0) {
                    intValue |= composer.changed(((Number) obj2).intValue()) ? 32 : 16;
                }
                if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802480018, intValue, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                    }
                    // Elements must be Movie here; a channel list reaching this branch fails on
                    // the cast.
                    Movie movie = (Movie) this.items.get(((Number) obj2).intValue());
                    composer.startReplaceGroup(475988987);
                    LazyItemRenderer.render(lazyItemScope, this.itemSlots, movie.id, null, false, null,
                            ComposableLambdaKt.rememberComposableLambda(-929380845, true,
                                    new FavoriteMovieRowContent(this.selectionMode, this.onItemClick, movie, this.compactLayout, (Map) this.extra, this.onItemLongClick, this.onItemAction),
                                    composer, 54),
                            composer, (intValue & 14) | 1572864);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    // Movies variant
    public FavoriteItemsLambda(List list, ListItemSpec spec, boolean selection, Function1 onClick, boolean compact, Map sizesPerId, Function1 onLongClick, Function1 onAction) {
        // Setting variant to 1 with a Map in extra routes invoke to the movie branch, where extra
        // is cast to Map.
        this.variant = 1;
        this.items = list;
        this.itemSlots = spec;
        this.selectionMode = selection;
        this.onItemClick = onClick;
        this.compactLayout = compact;
        this.extra = sizesPerId;
        this.onItemLongClick = onLongClick;
        this.onItemAction = onAction;
    }
}
