/*
 * Suspension frame for e_2.i. On resume, invokeSuspend stores the incoming result in j, sets the
 * sign bit of l and calls i again with this frame, so i continues from the saved state.
 */
package b9;

public final class d_2 extends ra.c_2 {
    public Object j;
    public int l;
    public final e_2 k;

    public d_2(e_2 client, ra.c_2 completion) {
        super(completion);
        this.k = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.j = obj;
        this.l |= Integer.MIN_VALUE;
        return this.k.i(null, this);
    }
}
