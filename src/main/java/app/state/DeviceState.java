/*
 * Pairs a Handle with an int count in public mutable fields.
 */
package app.state;

import handle.Handle;

// Mutable fields
public final class DeviceState {
    /**
     * Starts as null, since nothing here assigns it.
     */
    public Handle handle;
    public int count;
}
