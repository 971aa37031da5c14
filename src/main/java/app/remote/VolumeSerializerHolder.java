/*
 * Returns the EntitlementResponseSerializer.INSTANCE object, widened to KSerializer.
 */
package app.remote;

import pe.KSerializer;

public final class VolumeSerializerHolder {
    public final KSerializer serializer() {
        EntitlementResponseSerializer entitlementResponseSerializer = EntitlementResponseSerializer.INSTANCE;
        return entitlementResponseSerializer;
    }
}
