/*
 * Error state for the channel list with a fixed message; every instance equals every other, so
 * hashCode is one constant.
 */
package app.catalog;

public final class ChannelLoadError implements CatalogState {
    public boolean equals(Object obj) {
        if (this == obj || (obj instanceof ChannelLoadError)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return -1096877129;
    }

    public String toString() {
        return "Error(errorMessage=No se pudo cargar la lista de canales.)";
    }
}
