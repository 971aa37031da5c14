/*
 * Fills ordinal-to-case tables when the class loads, using the same per-slot try pattern. Three
 * tables are built: for jc.b0_2, for the array from m2_2.f(4) and for jc.g1_2. The jc.b0_2 and
 * jc.g1_2 tables are published in public fields.
 */
package app.data.query;

import androidx.fragment.app.m2_2;

import jc.g1_2;

public abstract class y_2 {
    /**
     * jc.b0_2 ordinals 0 to 3 map in order to cases 1 to 4.
     */
    public static final int[] $SwitchMap$jc$b0_2;
    public static final int[] $SwitchMap$jc$g1_2;

    static {
        int[] firstMap = new int[jc.b0_2.values().length];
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
        $SwitchMap$jc$b0_2 = firstMap;
        // Sized by the length of the array m2_2.f(4) returns, not by an enum's values(). Writes up
        // to index 3 need at least four entries.
        int[] secondMap = new int[m2_2.f(4).length];
        try {
            secondMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            secondMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            secondMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            secondMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Same order as the jc.g1_2 table in x_2: ordinal 4 is case 3, ordinals 2 and 3 are cases
        // 4 and 5, and ordinal 5 is case 6.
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
        $SwitchMap$jc$g1_2 = thirdMap;
    }
}
