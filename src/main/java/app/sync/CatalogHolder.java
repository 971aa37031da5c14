package app.sync;

import app.model.ProviderConfig;
import ra.c_2;

public interface CatalogHolder {
    ProviderConfig getConfig();
    void setConfig(ProviderConfig value);
    /**
     * This is the only member that takes a continuation, and its result comes back as an untyped
     * Object.
     */
    Object loadConfig(c_2 continuation);
    void reset();
}
