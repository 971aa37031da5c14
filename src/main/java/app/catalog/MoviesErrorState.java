/*
 * Stateless ChannelsUiState for a failed load: all instances are equal, share one constant hash
 * code and print a fixed error message.
 */
package app.catalog;

public final class MoviesErrorState extends ChannelsUiState {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MoviesErrorState;
    }

    @Override
    public final int hashCode() {
        return -2018195504;
    }

    @Override
    public final String toString() {
        return "Error(message=No se pudo cargar los canales.)";
    }
}
