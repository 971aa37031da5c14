/*
 * Returns the RemoteChannelDataSerializer.INSTANCE object, widened to KSerializer.
 */
package app.remote;

import pe.KSerializer;

public final class RouteSerializerHolder {
    public final KSerializer serializer() {
        RemoteChannelDataSerializer remoteChannelDataSerializer = RemoteChannelDataSerializer.INSTANCE;
        return remoteChannelDataSerializer;
    }
}
