/*
 * Returns the RemoteAvailabilityAlertSerializer.instance object, widened to the KSerializer type.
 */
package app.remote;

import pe.KSerializer;

public final class MediaSerializerHolder {
    public final KSerializer serializer() {
        RemoteAvailabilityAlertSerializer remoteAvailabilityAlertSerializer = RemoteAvailabilityAlertSerializer.instance;
        return remoteAvailabilityAlertSerializer;
    }
}
