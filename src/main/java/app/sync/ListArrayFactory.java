/*
 * Supplier of a new List array with one slot per flow in the array it was given.
 */
package app.sync;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ListArrayFactory implements Function0 {
    public final int kind;
    public final Flow[] flows;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind runs the same code. For example, three flows give a three-slot array of
        // nulls, and a zero-length flow array gives an empty array.
        switch (this.kind) {
            case 0:
                return new List[this.flows.length];
            case 1:
                return new List[this.flows.length];
            case 2:
                return new List[this.flows.length];
            default:
                return new List[this.flows.length];
        }
    }

    public ListArrayFactory(Flow[] flowArr, int kind) {
        this.flows = flowArr;
        this.kind = kind;
    }
}
