/*
 * Changes each outgoing request before passing it on through the chain.
 */
package app.ui.player;

/** Sends every request with a fixed User-Agent header. */
public final class UserAgentInterceptor implements okhttp3.Interceptor {
    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request.Builder newBuilder = chain.request().newBuilder();
        // header replaces any User-Agent already on the request instead of adding a second one.
        newBuilder.header("User-Agent", "IPTVSmartersPro");
        return chain.proceed(newBuilder.build());
    }
}
