/*
 * Returns the RemoteScheduledRecordingSerializer.INSTANCE object, widened to the KSerializer type.
 */
package app.remote;

import pe.KSerializer;

public final class SessionSerializerHolder {
    public final KSerializer serializer() {
        RemoteScheduledRecordingSerializer remoteScheduledRecordingSerializer = RemoteScheduledRecordingSerializer.INSTANCE;
        return remoteScheduledRecordingSerializer;
    }
}
