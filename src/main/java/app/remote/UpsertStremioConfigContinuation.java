/*
 * Keeps the payload, tag, name and value of SupabasePreferencesRepository.upsertStremioConfig
 * across a suspension. On resume the incoming value goes into error and the static method is
 * called again with owner first.
 */
package app.remote;

import ra.ContinuationImpl;

public final class UpsertStremioConfigContinuation extends ContinuationImpl {
    public Object payload;
    public String tag;
    public String name;
    public String value;
    public Object error;
    public final SupabasePreferencesRepository owner;
    public int labelBits;

    public UpsertStremioConfigContinuation(SupabasePreferencesRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        error = value;
        // The sign bit marks a resume; a fresh object's labelBits is 0.
        labelBits |= Integer.MIN_VALUE;
        return SupabasePreferencesRepository.upsertStremioConfig(owner, null, null, null, null, this);
    }
}
