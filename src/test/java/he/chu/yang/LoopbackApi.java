/*
 * Test fixture that points the app's HTTP layer at local sockets. It starts the stub ApiServer on
 * a free port and opens a second loopback socket that accepts and immediately resets connections.
 * It also installs into RxHttp an OkHttp client whose interceptor rewrites the port of requests
 * aimed at the host and port of the configured api_domain. While drops is positive, those requests
 * go to the resetting socket; otherwise they go to the stub server, and calls counts both kinds.
 * stop() closes both sockets.
 */
package he.chu.yang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import mcvqsy.com.hzokjbifxt.R;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import rxhttp.wrapper.param.RxHttp;
import stubserver.ApiServer;

/** Starts stubs' ApiServer on a free loopback port; requests to the configured address reach it. */
public class LoopbackApi {
    public final ApiServer server;
    public final AtomicInteger calls = new AtomicInteger();
    /** The next this many requests go to a port that drops the connection. */
    public final AtomicInteger drops = new AtomicInteger();
    private final ServerSocket dropper;

    public LoopbackApi(File data) throws IOException {
        server = ApiServer.start(0, data);
        // Port 0 takes any free port, bound to loopback only.
        dropper = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!dropper.isClosed()) {
                try (Socket s = dropper.accept()) {
                    // SO_LINGER 0 makes the close send a reset, so the client sees a dropped
                    // connection rather than an empty answer.
                    s.setSoLinger(true, 0);
                } catch (IOException ignored) {
                }
            }
        });
        // A daemon thread does not keep the test JVM alive.
        t.setDaemon(true);
        t.start();
        HttpUrl configured = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.api_domain));
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals(configured.host()) && url.port() == configured.port()) {
                calls.incrementAndGet();
                // drops 2 sends the first two matching requests to the dropper and the third to
                // the stub.
                int port = drops.getAndDecrement() > 0 ? dropper.getLocalPort() : server.port();
                // Only the port changes; the host, path and query stay.
                url = url.newBuilder().port(port).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
    }

    public LoopbackApi() throws IOException {
        // Resolved against the working directory of the test run.
        this(new File("stubs/api-data.json"));
    }

    public void stop() throws IOException {
        server.stop();
        // Closing makes accept throw, which ends the accept loop.
        dropper.close();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about 5 s, then returns without failing. Idling runs
        // callbacks posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
