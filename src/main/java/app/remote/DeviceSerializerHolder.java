/*
 * Returns the RemoteFriendSearchResultSerializer.INSTANCE object, widened to the KSerializer type.
 */
package app.remote;

import pe.KSerializer;

public final class DeviceSerializerHolder {
    public final KSerializer serializer() {
        RemoteFriendSearchResultSerializer remoteFriendSearchResultSerializer = RemoteFriendSearchResultSerializer.INSTANCE;
        return remoteFriendSearchResultSerializer;
    }
}
