package app.download;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    // 0 always overrides the User-Agent; other variants only set it when it is missing.
    public final int variant;

    public UserAgentInterceptor(int variant) {
        this.variant = variant;
    }

    /**
     * Each path calls chain.proceed exactly once. The default path forwards the original request object
     * when the request already has a User-Agent, so the caller's value wins there. Variant 0
     * rebuilds every request.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        switch (this.variant) {
            case 0:
                {
                    Request.Builder requestBuilderB = chain.request().newBuilder();
                    requestBuilderB.header("User-Agent", "IPTVSmartersPro");
                    return chain.proceed(requestBuilderB.build());
                }
            default:
                {
                    Request request = chain.request();
                    Response responseB;
                    if (request.header("User-Agent") != null) {
                        responseB = chain.proceed(request);
                    } else {
                        Request.Builder requestBuilderB2 = request.newBuilder();
                        requestBuilderB2.header("User-Agent", "IPTVSmartersPro");
                        responseB = chain.proceed(requestBuilderB2.build());
                    }
                    return responseB;
                }
        }
    }
}
