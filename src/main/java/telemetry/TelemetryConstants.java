/*
 * Declares one Feature named CLIENT_TELEMETRY with the long value 1, plus a one-element array that
 * holds it.
 */
package telemetry;

import f5.Feature;

public abstract class TelemetryConstants {

    public static final Feature CLIENT_TELEMETRY_FEATURE;
    public static final Feature[] clientTelemetryFeatures;

    static {
        Feature f = new Feature("CLIENT_TELEMETRY", 1L);
        CLIENT_TELEMETRY_FEATURE = f;

        // The array holds the same instance as CLIENT_TELEMETRY_FEATURE, not a separate object.
        clientTelemetryFeatures = new Feature[]{f};
    }
}
