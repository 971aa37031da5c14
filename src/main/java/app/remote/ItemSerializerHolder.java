/*
 * Returns ItemSerializer.INSTANCE as a KSerializer.
 */
package app.remote;

import pe.KSerializer;

public final class ItemSerializerHolder {
    public final KSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
