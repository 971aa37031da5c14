/*
 * An IOException that carries only a message, so any handler for IOException also catches it.
 */
package app.remote;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
