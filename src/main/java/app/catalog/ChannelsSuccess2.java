/*
 * Success state for the channels screen wrapping the loaded channel list; equality and hash follow
 * the list's contents, so two distinct states with equal lists compare equal.
 */
package app.catalog;

import java.util.ArrayList;

public final class ChannelsSuccess2 extends ChannelsUiState {
    /**
     * The list passed in is stored as given, so later changes to it show up in this state and its
     * hash.
     */
    public final ArrayList channels;

    public ChannelsSuccess2(ArrayList arrayList) {
        this.channels = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ChannelsSuccess2)) {
                return false;
            }
            if (!this.channels.equals(((ChannelsSuccess2) obj).channels)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.channels.hashCode();
    }

    public final String toString() {
        return "Success(channels=" + this.channels + ')';
    }
}
