/*
 * Wraps a list and an integer selector as a one-argument Kotlin function that, given an index,
 * reads the element at that index and returns null. Every branch of the switch, including the
 * default, does the same cast and read, so the selector only picks which branch runs and does not
 * change the outcome. The element read is not kept, so the visible effects of a call are the
 * exceptions it can throw for a bad index or a bad argument type.
 */
package ui.genres;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemIndexAccess implements Function1 {
    /**
     * Branch selector. Any value outside 0 to 28 goes to the default branch, which does the same
     * work as the numbered cases.
     */
    public final int variant;
    /**
     * Stored as the very list object passed in, so reads see any later changes made to that list.
     */
    public final List items;

    /**
     * Takes the list first and the selector second, the reverse of the order in which the fields
     * are declared.
     */
    public ItemIndexAccess(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object index) {
        List list;
        switch (this.variant) {
            case 0:
                // intValue narrows the number. A Long of 4294967296 becomes 0 and a Double of 1.9
                // becomes 1, so the element read may sit at a different position than the number
                // passed.
                int position = ((Number) index).intValue();
                list = this.items;
                // The element is fetched and discarded; nothing is stored from it or returned.
                list.get(position);
                break;
            case 1:
                int position2 = ((Number) index).intValue();
                list = this.items;
                list.get(position2);
                break;
            case 2:
                int position3 = ((Number) index).intValue();
                list = this.items;
                list.get(position3);
                break;
            case 3:
                int position4 = ((Number) index).intValue();
                list = this.items;
                list.get(position4);
                break;
            case 4:
                int position5 = ((Number) index).intValue();
                list = this.items;
                list.get(position5);
                break;
            case 5:
                int position6 = ((Number) index).intValue();
                list = this.items;
                list.get(position6);
                break;
            case 6:
                int position7 = ((Number) index).intValue();
                list = this.items;
                list.get(position7);
                break;
            case 7:
                int position8 = ((Number) index).intValue();
                list = this.items;
                list.get(position8);
                break;
            case 8:
                int position9 = ((Number) index).intValue();
                list = this.items;
                list.get(position9);
                break;
            case 9:
                int position10 = ((Number) index).intValue();
                list = this.items;
                list.get(position10);
                break;
            case 10:
                int position11 = ((Number) index).intValue();
                list = this.items;
                list.get(position11);
                break;
            case 11:
                int position12 = ((Number) index).intValue();
                list = this.items;
                list.get(position12);
                break;
            case 12:
                int position13 = ((Number) index).intValue();
                list = this.items;
                list.get(position13);
                break;
            case 13:
                int position14 = ((Number) index).intValue();
                list = this.items;
                list.get(position14);
                break;
            case 14:
                int position15 = ((Number) index).intValue();
                list = this.items;
                list.get(position15);
                break;
            case 15:
                int position16 = ((Number) index).intValue();
                list = this.items;
                list.get(position16);
                break;
            case 16:
                int position17 = ((Number) index).intValue();
                list = this.items;
                list.get(position17);
                break;
            case 17:
                int position18 = ((Number) index).intValue();
                list = this.items;
                list.get(position18);
                break;
            case 18:
                int position19 = ((Number) index).intValue();
                list = this.items;
                list.get(position19);
                break;
            case 19:
                int position20 = ((Number) index).intValue();
                list = this.items;
                list.get(position20);
                break;
            case 20:
                int position21 = ((Number) index).intValue();
                list = this.items;
                list.get(position21);
                break;
            case 21:
                int position22 = ((Number) index).intValue();
                list = this.items;
                list.get(position22);
                break;
            case 22:
                int position23 = ((Number) index).intValue();
                list = this.items;
                list.get(position23);
                break;
            case 23:
                int position24 = ((Number) index).intValue();
                list = this.items;
                list.get(position24);
                break;
            case 24:
                int position25 = ((Number) index).intValue();
                list = this.items;
                list.get(position25);
                break;
            case 25:
                int position26 = ((Number) index).intValue();
                list = this.items;
                list.get(position26);
                break;
            case 26:
                int position27 = ((Number) index).intValue();
                list = this.items;
                list.get(position27);
                break;
            case 27:
                int position29 = ((Number) index).intValue();
                list = this.items;
                list.get(position29);
                break;
            case 28:
                int position30 = ((Number) index).intValue();
                list = this.items;
                list.get(position30);
                break;
            // Reached for selectors below 0 or above 28; the cast, the read and the null result
            // are the same as in every numbered case.
            default:
                int position28 = ((Number) index).intValue();
                list = this.items;
                list.get(position28);
                break;
        }
        // null is the result on every path that does not throw, whatever the element was.
        return null;
    }
}
