/*
 * Returns the RemoteSeriesDataSerializer.INSTANCE object, widened to KSerializer.
 */
package app.remote;

import pe.KSerializer;

public final class EventSerializerHolder {
    public final KSerializer serializer() {
        RemoteSeriesDataSerializer remoteSeriesDataSerializer = RemoteSeriesDataSerializer.INSTANCE;
        return remoteSeriesDataSerializer;
    }
}
