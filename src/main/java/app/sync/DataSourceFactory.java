package app.sync;

public interface DataSourceFactory {
    /**
     * Looks up a data source by name; the string is the only selector.
     */
    r3.j_2 getSourceByName(String name);
}
