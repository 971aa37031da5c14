/*
 * Runs one action against an OfflineDownloadManager with a captured string when launched in a
 * coroutine scope. invoke calls create to get a fresh instance with the same manager, string and
 * variant, then runs its invokeSuspend at once and returns Unit. Variants 0 and 1 refresh
 * downloadIndex for the string. Any other variant pushes a value derived from the string into
 * userFilter. No body has a suspension point.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RepositoryCoroutine extends SuspendLambda implements Function2 {
    // Several coroutine lambdas share this class; variant selects the body that runs.
    public final int variant;
    public final OfflineDownloadManager $repositories;
    /**
     * The default body accepts null here and maps it to null explicitly; the refresh bodies pass
     * it on as given.
     */
    public final String $block;

    public RepositoryCoroutine(OfflineDownloadManager offlineDownloadManager, String str, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.$repositories = offlineDownloadManager;
        this.$block = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new RepositoryCoroutine(this.$repositories, this.$block, continuation, 0);
            case 1:
                return new RepositoryCoroutine(this.$repositories, this.$block, continuation, 1);
            default:
                return new RepositoryCoroutine(this.$repositories, this.$block, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int variant = this.variant;
        // The scope is cast before create is called, so a scope of another type throws
        // ClassCastException.
        vd.a0_2 coroutineScope = (vd.a0_2) scope;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0:
                {
                    RepositoryCoroutine repositoryCoroutine = (RepositoryCoroutine) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    // The result of invokeSuspend is dropped and Unit is returned, so invoke
                    // always yields Unit.
                    repositoryCoroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    RepositoryCoroutine repositoryCoroutine = (RepositoryCoroutine) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    repositoryCoroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    RepositoryCoroutine repositoryCoroutine = (RepositoryCoroutine) create(coroutineScope, continuation);
                    Unit unit = Unit.INSTANCE;
                    repositoryCoroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        String str = this.$block;
        OfflineDownloadManager repositories = this.$repositories;
        switch (i) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a5.e_2.V(value);
                    // refresh receives the string exactly as captured.
                    repositories.downloadIndex.refresh(str);
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a5.e_2.V(value);
                    repositories.downloadIndex.refresh(str);
                    return unit;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    a5.e_2.V(value);
                    // userFilter receives null when str is null or when rd.p_2.R0 returns true for
                    // it, and str unchanged otherwise. The null test comes first, so R0 is never
                    // called with null.
                    repositories.userFilter.update(str == null || rd.p_2.R0(str) ? null : str);
                    return unit;
                }
        }
    }
}
