/*
 * Rewrites every request passing through the chain to carry a fixed User-Agent header. The chain
 * then continues with the rebuilt request rather than the original, and its response is returned
 * as is.
 */
package app.video;

import cf.InterceptorChain;
import b5.RequestBuilder;
import xe.Interceptor;
import xe.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override // xe.Interceptor
    public final Response intercept(InterceptorChain interceptorChain) {
        RequestBuilder builder = interceptorChain.request.newBuilder();
        builder.header("User-Agent", "IPTVSmartersPro");
        return interceptorChain.proceed(builder.build());
    }
}
