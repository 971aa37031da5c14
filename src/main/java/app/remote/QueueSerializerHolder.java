/*
 * Returns the RemoteFriendListsSerializer.INSTANCE object, widened to KSerializer.
 */
package app.remote;

import pe.KSerializer;

public final class QueueSerializerHolder {
    public final KSerializer serializer() {
        RemoteFriendListsSerializer remoteFriendListsSerializer = RemoteFriendListsSerializer.INSTANCE;
        return remoteFriendListsSerializer;
    }
}
