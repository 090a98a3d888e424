/*
 * Runs the app on Robolectric against a local stub API server and records how it starts up. host()
 * builds LauncherActivity, then keeps running the main looper and building whichever activity the
 * app asked to start next, keeping each one in order. start() prints that chain and draws the
 * window of the last activity into a PNG. The server is stopped in a finally block, so a failure
 * while hosting still frees the port.
 */
package he.chu.yang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import he.chu.yang.activity.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The start command (README): serves the stub API on this machine, starts the app from LauncherActivity,
 * plays the host by building each activity the app starts until MainActivity shows, prints the
 * activities it passed and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(8089, new File("stubs/api-data.json"));
        try {
            List<Activity> passed = host();
            for (Activity activity : passed) {
                System.out.println("started " + activity.getClass().getName());
            }
            // The last activity built is the one on screen, and its decor view's current size sets
            // the bitmap size. The relative output path needs an existing target directory, or
            // FileOutputStream throws.
            View screen = passed.get(passed.size() - 1).getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /** Starts LauncherActivity and builds each activity the app starts, until MainActivity shows. */
    public static List<Activity> host() throws Exception {
        List<Activity> passed = new ArrayList<>();
        passed.add(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // At most 600 rounds. Each sleeps 10 ms of real time so background work can progress, then
        // runs 50 ms of looper time. That is about 6 s real and 30 s looper time. If MainActivity
        // never appears, the list is returned as it stands.
        for (int i = 0; i < 600 && !(passed.get(passed.size() - 1) instanceof MainActivity); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            // getNextStartedActivity takes the intent off the queue, so each start is built once,
            // one per round.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                passed.add(Robolectric.buildActivity(type, next).setup().get());
            }
        }
        return passed;
    }
}
