/*
 * Compares two org.json values for structural equality. jsonEquals is the entry point and
 * dispatches on runtime type: two JSONObjects go to objectEquals, two JSONArrays go to
 * arrayEquals, and anything else goes to plain equals. Both helpers call jsonEquals again for each
 * nested value, so nesting of any depth is handled by that mutual recursion. A JSONException while
 * reading a value makes the result unequal.
 */
package app.json;

import j5.MainThreadGuard;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonEquality {
    // The compiled patterns are not kept.
    static {
        Pattern.compile("\\\\.");
        Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    }

    /**
     * Two nulls are equal, and a null against a non-null is not. A JSONObject against a JSONArray
     * falls through to equals, and scalars use Java equality, so Integer 1 and Long 1 compare
     * unequal.
     */
    public static boolean jsonEquals(Object lhs, Object rhs) {
        return lhs == null && rhs == null || lhs != null && rhs != null && (
                (!(lhs instanceof JSONObject) || !(rhs instanceof JSONObject))
                        ? (!(lhs instanceof JSONArray) || !(rhs instanceof JSONArray)
                            ? lhs.equals(rhs)
                            : arrayEquals((JSONArray) lhs, (JSONArray) rhs))
                        : objectEquals((JSONObject) lhs, (JSONObject) rhs));
    }

    private static boolean objectEquals(JSONObject lObj, JSONObject rObj) {
        // The sizes are checked first so the loop only has to test containment one way: if the
        // counts match and every left key is on the right, the key sets are the same.
        if (lObj.length() != rObj.length()) {
            return false;
        } else {
            Iterator<String> lKeys = lObj.keys();

            String lKey;
            do {
                if (!lKeys.hasNext()) {
                    return true;
                }

                lKey = lKeys.next();
                if (!rObj.has(lKey)) {
                    return false;
                }

                try {
                    MainThreadGuard.check(lKey);
                    if (jsonEquals(lObj.get(lKey), rObj.get(lKey))) {
                        continue;
                    }
                } catch (JSONException ex) {
                    return false;
                }

                return false;
            } while (true);
        }
    }

    private static boolean arrayEquals(JSONArray lArr, JSONArray rArr) {
        if (lArr.length() != rArr.length()) {
            return false;
        } else {
            // Elements are compared by position, so [1, 2] against [2, 1] fails at index 0.
            for (int i = 0; i < lArr.length(); ++i) {
                try {
                    if (!jsonEquals(lArr.get(i), rArr.get(i))) {
                        return false;
                    }
                } catch (JSONException ex) {
                    return false;
                }
            }

            return true;
        }
    }
}
