/*
 * Holds the clock and a map from transport context to BackoffConfig, and computes the next retry
 * delay for a transport. The delay grows by powers of three with the attempt number, is never
 * below the time left until the given target time, and is capped by the transport's maxDelay.
 * Equality and hashing depend on both fields.
 */
package scheduling2;

import java.util.HashMap;

import time.Clock2;
import transport.TransportContext;

public final class SchedulerConfig {
    public final Clock2 clock;
    public final HashMap values;

    public SchedulerConfig(Clock2 clock2, HashMap hashMap) {
        this.clock = clock2;
        this.values = hashMap;
    }

    /**
     * With baseDelay 1000 and attempt 3, the factor is ln 10000 / ln 2000, about 1.21, so the
     * delay is about 9 × 1000 × 1.21 ≈ 10905 before the floor and cap; a transport missing from
     * the map throws NullPointerException on the baseDelay read.
     */
    public final long nextDelay(TransportContext transportContext, long j, int i) {
        // Time remaining until j by this clock; it is negative when j is already past.
        long e = j - this.clock.getTime();
        BackoffConfig backoffConfig = (BackoffConfig) this.values.get(transportContext);
        long j2 = backoffConfig.baseDelay;
        // A baseDelay of 0 or 1 is replaced by 2 inside the logarithm; for attempt 1 the product
        // is 0, the log is negative infinity, and the max turns the factor into 1.
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log((j2 > 1 ? j2 : 2L) * (i - 1)));
        long j3 = backoffConfig.maxDelay;
        // The min is applied last, so maxDelay wins even when the remaining time exceeds it.
        return Math.min(Math.max((long) (Math.pow(3.0d, i - 1) * j2 * max), e), j3);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines both fields with the constant 1000003, matching equals, which compares both.
     */
    public final int hashCode() {
        return this.values.hashCode() ^ ((this.clock.hashCode() ^ 1000003) * 1000003);
    }

    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
