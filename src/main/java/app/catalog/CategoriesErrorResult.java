/*
 * Stateless CategoryResult error value: any two instances are equal, all share one constant hash
 * code, and toString prints a fixed message.
 */
package app.catalog;

public final class CategoriesErrorResult implements CategoryResult {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof CategoriesErrorResult;
    }

    @Override
    public final int hashCode() {
        return 1296990983;
    }

    @Override
    public final String toString() {
        return "Error(errorMessage=No se pudieron cargar las categorías.)";
    }
}
