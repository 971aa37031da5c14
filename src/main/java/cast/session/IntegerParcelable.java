/*
 * Wraps one int for passing through an Android Parcel. The int is written as a single field
 * between SafeParcelWriter's calls that open and close the object header.
 */
package cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import ff.SafeParcelWriter;
import k5.ParcelableBase;
import v5.ParcelableCreator;

public final class IntegerParcelable extends ParcelableBase {

    public static final Parcelable.Creator<IntegerParcelable> CREATOR = new ParcelableCreator(29);
    public final int value;

    public IntegerParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        // Written as-is after the field header; any int value, negative ones included, passes
        // through unchanged.
        dest.writeInt(value);
        // Uses the start position from beginObjectHeader, so the header calls bracket the single
        // field.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
