/*
 * A checked exception that carries only a message; several auth continuations declare it on
 * invokeSuspend.
 */
package app.remote;

public final class TelemetryException extends Exception {
    public TelemetryException(String message) {
        super(message);
    }
}
