/*
 * Wraps one boolean for passing through an Android Parcel. The boolean is written as a single int
 * field between SafeParcelWriter's calls that open and close the object header.
 */
package cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import ff.SafeParcelWriter;
import k5.ParcelableBase;
import v5.ParcelableCreator;

public final class BooleanParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelableCreator(28);
    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        // Stored as 1 for true and 0 for false.
        dest.writeInt(enabled ? 1 : 0);
        // Closes the object with the start position that beginObjectHeader returned, so the two
        // calls bracket the field.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
