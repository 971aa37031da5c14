/*
 * Supplier over a list that returns one of two values, chosen by a fixed tag. Tag 0 gives the list
 * size. Every other tag gives the result of c() on the list's first element, which must be a gb.w.
 */
package app.ui.player;

import java.util.List;

import ab.Function0;
import gb.w;

public final class DeviceListLambda implements Function0 {
    public final int tag;
    public final List items;

    public DeviceListLambda(List items, int tag) {
        this.tag = tag;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
        case 0:
            return items.size();
        case 1:
            // List.get(0) throws IndexOutOfBoundsException on an empty list, so tags other than 0
            // need at least one element.
            return ((w) items.get(0)).c();
        default:
            return ((w) items.get(0)).c();
        }
    }
}
