/*
 * A no-argument action over a LivePlayback, chosen by mode. Mode 0 builds and returns an
 * OkHttpDataSource.Factory, and every other mode returns the unit value. Modes 1 and 3 resume
 * playback, 2 and 4 stop it, 5 enters fullscreen, and 6 or any other value leaves fullscreen.
 */
package app.ui.player;

import androidx.media3.datasource.okhttp.OkHttpDataSource;
import app.remote.RelayInterceptor;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class HomeViewModel implements ab.a_2 {
    public final int mode;
    public final LivePlayback state;

    public HomeViewModel(LivePlayback livePlayback, int mode) {
        this.mode = mode;
        this.state = livePlayback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Data source factory over a client derived from the shared one.
                xe.v builder = this.state.sharedHttpClient.a();
                UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
                // Interceptors run in the order added, so the User-Agent header is already set
                // when RelayInterceptor sees the request.
                ArrayList interceptors = builder.c;
                interceptors.add(userAgentInterceptor);
                interceptors.add(new RelayInterceptor(0));
                TimeUnit unit = TimeUnit.SECONDS;
                // Two timeouts are set on the builder, 15 and 7 seconds.
                builder.d(15L, unit);
                builder.c(7L, unit);
                xe.w client = new xe.w(builder);
                // This mode returns the factory instead of unit, so callers of mode 0 must cast
                // the result.
                return new OkHttpDataSource.Factory(client);
            }
            case 1:
                this.state.resume();
                return la.b0_2.a;
            case 2:
                this.state.stop();
                return la.b0_2.a;
            case 3:
                this.state.resume();
                return la.b0_2.a;
            case 4:
                this.state.stop();
                return la.b0_2.a;
            case 5:
                this.state.setFullscreen(true);
                return la.b0_2.a;
            case 6:
                this.state.setFullscreen(false);
                return la.b0_2.a;
            default:
                // Any unlisted mode falls here and acts like mode 6.
                this.state.setFullscreen(false);
                return la.b0_2.a;
        }
    }
}
