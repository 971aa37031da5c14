/*
 * Returns whatever RemoteFriendSerializer.instance holds, typed as a plain KSerializer.
 */
package app.remote;

import pe.KSerializer;

public final class ConfigSerializerHolder {
    public final KSerializer serializer() {
        RemoteFriendSerializer serializer = RemoteFriendSerializer.instance;
        return serializer;
    }
}
