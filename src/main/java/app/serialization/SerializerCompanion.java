/*
 * Returns the one ModelSerializer.INSTANCE as the KSerializer, so every caller shares it.
 */
package app.serialization;

import pe.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
