/*
 * Rewrites every request passing through the chain to carry a fixed User-Agent header. The chain
 * then continues with the rebuilt request rather than the original, and its response is returned
 * as is.
 */
package app.video;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain interceptorChain) throws java.io.IOException {
        Request.Builder builder = interceptorChain.request().newBuilder();
        builder.header("User-Agent", "IPTVSmartersPro");
        return interceptorChain.proceed(builder.build());
    }
}
