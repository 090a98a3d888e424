package he.chu.yang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** A tap on a view. ButterKnife's click debounce re-arms itself through the main looper; a test that
 * ended before that ran leaves it off for the next test, so it is re-armed first. */
public final class Tap {
    public static void on(View view) {
        try {
            // The field is static, hence the null target. A missing or renamed field fails the
            // test as an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Running the looper lets the posted re-arm happen before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
