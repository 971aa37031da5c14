/*
 * Returns the TorrentioBehaviorHintsSerializer.instance object, widened to the KSerializer type.
 */
package app.remote;

import pe.KSerializer;

public final class TrackSerializerHolder {
    public final KSerializer serializer() {
        TorrentioBehaviorHintsSerializer torrentioBehaviorHintsSerializer = TorrentioBehaviorHintsSerializer.instance;
        return torrentioBehaviorHintsSerializer;
    }
}
