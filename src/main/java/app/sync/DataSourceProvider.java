package app.sync;

public interface DataSourceProvider {
    /**
     * Single-method supplier of the data source object used by callers.
     */
    r3.j_2 getDataSource();
}
