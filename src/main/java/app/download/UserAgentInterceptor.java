package app.download;

import b5.b_2;

import cf.g_2;

import xe.c0_2;
import xe.t;
import xe.y_2;

public final class UserAgentInterceptor implements t {
    // 0 always overrides the User-Agent; other variants only set it when it is missing.
    public final int variant;

    public UserAgentInterceptor(int variant) {
        this.variant = variant;
    }

    /**
     * Each path calls chain.b exactly once. The default path forwards the original request object
     * when request.c already has a User-Agent, so the caller's value wins there. Variant 0
     * rebuilds every request.
     */
    @Override
    public final c0_2 a(g_2 chain) {
        switch (this.variant) {
            case 0:
                {
                    b_2 requestBuilderB = chain.e.b();
                    requestBuilderB.d("User-Agent", "IPTVSmartersPro");
                    return chain.b(requestBuilderB.b());
                }
            default:
                {
                    y_2 request = chain.e;
                    c0_2 responseB;
                    if (request.c.a("User-Agent") != null) {
                        responseB = chain.b(request);
                    } else {
                        b_2 requestBuilderB2 = request.b();
                        requestBuilderB2.d("User-Agent", "IPTVSmartersPro");
                        responseB = chain.b(requestBuilderB2.b());
                    }
                    return responseB;
                }
        }
    }
}
