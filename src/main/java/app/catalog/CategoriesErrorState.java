/*
 * Error value for CategoriesState with no data, so any two instances are equal and the hash code
 * is one constant; toString returns fixed text.
 */
package app.catalog;

public final class CategoriesErrorState implements CategoriesState {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof CategoriesErrorState;
    }

    @Override
    public final int hashCode() {
        return 1296990983;
    }

    @Override
    public final String toString() {
        return "Error(message=No se pudieron cargar las categorías.)";
    }
}
