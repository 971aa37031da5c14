/*
 * Resume state for ProviderSyncRepository.fetchAndSaveProvider. invokeSuspend stores the resume
 * value, sets label's sign bit and calls the method again with this object. The constructor fills
 * repo, not repository.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProviderSyncRepository repo;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchAndSaveProvider(this);
    }

    public SyncContinuation(ProviderSyncRepository providerSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repo = providerSyncRepository;
    }

    public ProviderSyncRepository repository;
}
