/*
 * Reports whether a lazy list has scrolled past its first item: it returns true once the first
 * visible index is above 0. Every type value runs that same check.
 */
package app.ui.movies;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class FirstItemScrolledCheck implements Function0 {
    public final int type;
    public final LazyListState listState;

    public FirstItemScrolledCheck(LazyListState listState, int type) {
        this.type = type;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Index 0 yields false even when the first item is partly scrolled away, because
                // only the index is compared and not the scroll offset.
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() > 0);
            case 1:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() > 0);
            case 2:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() > 0);
            default:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() > 0);
        }
    }
}
