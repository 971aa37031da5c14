/*
 * Builds switch tables when the class loads: one int array per enum, indexed by ordinal, holding a
 * case number from 1 upward. Each array is sized by the enum's values().length, and a slot never
 * written stays 0, which matches none of the case numbers. Each write has its own try, so a
 * NoSuchFieldError on one constant skips only that slot. An index at or past the array length
 * would still throw ArrayIndexOutOfBoundsException and fail class loading. Two tables are stored
 * in public fields.
 */
package app.data.query;

import fd.z0_2;

import jc.g1_2;
import jc.p0_2;
import jc.w0_2;

import pb.o0_2;

public abstract class x_2 {
    /**
     * Indexed by jc.c0_2 ordinal: ordinals 0 to 3 map in order to cases 1 to 4, so ordinal 2
     * dispatches as case 3.
     */
    public static final int[] $SwitchMap$jc$c0_2;
    /**
     * Indexed by pb.y_2 ordinal, not in order: ordinal 0 is case 1, ordinal 2 is case 2, ordinal 3
     * is case 3 and ordinal 1 is case 4.
     */
    public static final int[] $SwitchMap$pb$y_2;

    static {
        int[] firstMap = new int[jc.c0_2.values().length];
        try {
            firstMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            firstMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            firstMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            firstMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jc$c0_2 = firstMap;
        int[] secondMap = new int[pb.y_2.values().length];
        try {
            secondMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The read of pb.y_2.j sits inside the try, so if that field is missing at run time
            // the NoSuchFieldError skips only this write.
            o0_2 constant = pb.y_2.j;
            secondMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            o0_2 constant = pb.y_2.j;
            secondMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            o0_2 constant = pb.y_2.j;
            secondMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        // jc.g1_2 ordinals 0, 1, 4, 2, 3, 5 receive cases 1 to 6 in that order, so ordinal 4
        // becomes case 3 and ordinal 2 becomes case 4.
        int[] thirdMap = new int[g1_2.values().length];
        try {
            thirdMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            thirdMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            thirdMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            thirdMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            thirdMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            thirdMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // jc.j_2 ordinals 0 to 6 map in order to cases 1 to 7, which needs at least seven
        // constants.
        int[] fourthMap = new int[jc.j_2.values().length];
        try {
            fourthMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fourthMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fourthMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fourthMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            fourthMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            fourthMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            fourthMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pb$y_2 = secondMap;
        // pb.f_2 ordinals 0 to 5 map in order to cases 1 to 6. The enum must have at least six
        // constants, or class loading fails.
        int[] fifthMap = new int[pb.f_2.values().length];
        try {
            fifthMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pb.f_2 constant = pb.f_2.CLASS;
            fifthMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pb.f_2 constant = pb.f_2.CLASS;
            fifthMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pb.f_2 constant = pb.f_2.CLASS;
            fifthMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pb.f_2 constant = pb.f_2.CLASS;
            fifthMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            pb.f_2 constant = pb.f_2.CLASS;
            fifthMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] sixthMap = new int[w0_2.values().length];
        try {
            sixthMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sixthMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sixthMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] seventhMap = new int[p0_2.values().length];
        try {
            seventhMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            seventhMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            seventhMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            seventhMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] eighthMap = new int[z0_2.values().length];
        // Ordinal 1 becomes case 1, ordinal 2 becomes case 2 and ordinal 0 becomes case 3.
        try {
            eighthMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            z0_2 constant = z0_2.INVARIANT;
            eighthMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            z0_2 constant = z0_2.INVARIANT;
            eighthMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
