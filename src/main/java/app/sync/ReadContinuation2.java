/*
 * State for read between suspensions: the provider, slots for a provider config, a saved provider,
 * a name and errorHandler, plus the step reached and resumed value.
 */
package app.sync;

import app.model.ProviderConfig;
import ee.a_2;
import ra.c_2;

// Continuation state for M3uCatalogProvider.read
public final class ReadContinuation2 extends c_2 {

    public ProviderConfig config;
    public M3uCatalogProvider savedProvider;
    public String name;
    public final M3uCatalogProvider provider;
    public a_2 errorHandler;
    public Object result;
    public int label;

    public ReadContinuation2(M3uCatalogProvider provider, c_2 continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume; read takes only this object, so no other
        // arguments are needed.
        this.label = this.label | Integer.MIN_VALUE;
        return this.provider.read(this);
    }
}
