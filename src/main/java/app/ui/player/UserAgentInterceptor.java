package app.ui.player;

/** Sends every request with a fixed User-Agent header. */
public final class UserAgentInterceptor implements xe.t {
    @Override
    public final xe.c0_2 a(cf.g_2 chain) {
        b5.b_2 newBuilder = chain.e.b();
        newBuilder.d("User-Agent", "IPTVSmartersPro");
        // Only the rebuilt request is passed on down the chain.
        return chain.b(newBuilder.b());
    }
}
