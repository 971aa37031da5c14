/*
 * Parcelable.Creator for three Google sign-in types, chosen by kind: 0 rebuilds a
 * GoogleSignInAccount, 1 a GoogleSignInOptions, and any other value a SignInAccount. Each read
 * follows the SafeParcel layout. It validates the object header to learn where the object ends,
 * then loops over field headers up to that position and dispatches on the field id, skipping ids
 * it does not know. Finally it checks that reading stopped exactly at the end before calling the
 * constructor. newArray uses the same kind mapping, so arrays match the created type.
 */
package auth.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Kind is fixed at construction, so each sign-in type needs its own instance of this one class.
 */
public final class AuthParcelCreator implements Parcelable.Creator {
    public final int kind;

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // validateObjectHeader consumes the object header and returns the absolute parcel
                // position where this object's payload ends. The loop must stop there.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Fields missing from the parcel keep these defaults: 0 for the int and long, and
                // null for the strings, the URI and the scope list.
                int field1 = 0;
                Uri uri = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field7 = null;
                ArrayList scopes = null;
                String field9 = null;
                String field11 = null;
                String field12 = null;
                long field8 = 0;
                while (parcel.dataPosition() < end) {
                    // Each field begins with an int header. The char cast keeps its low 16 bits,
                    // the field id, and the reader calls take the full header to find the field's
                    // length.
                    int header = parcel.readInt();
                    // The char constants '\b', '\t', '\n' and '\f' are field ids 8, 9, 10 and 12.
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            field8 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            field9 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            field11 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\f':
                            field12 = SafeParcelReader.createString(parcel, header);
                            break;
                        // An unknown id is skipped by its declared length, so a parcel with extra
                        // fields still reads correctly.
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // ensureAtEnd throws when the read position does not equal end, for example when a
                // field's length ran past the object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field-id order: the URI from id 6 sits between ids 5 and 7, and
                // the scope list from id 10 sits between ids 9 and 11.
                return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
            }
            case 1: {
                // Same header-then-loop pattern as above, here for the options object. Its end
                // position is computed fresh for this parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList scopes = null;
                Account account = null;
                // The three booleans from ids 4 to 6 default to false, and the strings and lists
                // default to null when their ids are absent.
                boolean field4 = false;
                boolean field5 = false;
                boolean field6 = false;
                String field7 = null;
                String field8 = null;
                String field10 = null;
                ArrayList extensions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            field8 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            // The list read from id 9 goes through GoogleSignInOptions.b before it
                            // reaches the constructor. The id 10 string is passed last.
                            extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case '\n':
                            field10 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInOptions(field1, scopes, account, field4, field5, field6, field7, field8, GoogleSignInOptions.b(extensions), field10);
            }
            default: {
                // Only ids 4, 7 and 8 are read here. Unlike the other branches, the two strings
                // start as empty strings rather than null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                String field4 = "";
                String field8 = "";
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // These nested checks dispatch like a switch. Id 4 and id 8 are strings, id 7
                    // is an embedded GoogleSignInAccount read with its own creator, and anything
                    // else is skipped.
                    if (fieldId != 4) {
                        if (fieldId != 7) {
                            if (fieldId != '\b') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                field8 = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        field4 = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order is the id 4 string, then the account from id 7, then the id 8
                // string.
                return new SignInAccount(field4, googleSignInAccount, field8);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new GoogleSignInAccount[size];
            case 1:
                return new GoogleSignInOptions[size];
            default:
                return new SignInAccount[size];
        }
    }

    public AuthParcelCreator(int kind) {
        this.kind = kind;
    }
}
