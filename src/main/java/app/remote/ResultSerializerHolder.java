/*
 * Returns the EntitlementDeviceDtoSerializer.instance object, widened to the KSerializer type.
 */
package app.remote;

import pe.KSerializer;

public final class ResultSerializerHolder {
    public final KSerializer serializer() {
        EntitlementDeviceDtoSerializer entitlementDeviceDtoSerializer = EntitlementDeviceDtoSerializer.instance;
        return entitlementDeviceDtoSerializer;
    }
}
