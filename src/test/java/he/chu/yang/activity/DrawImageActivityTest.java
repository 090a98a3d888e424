/*
 * Exercises the picture editor on solid-colour PNGs written to the cache directory, judging
 * results by pixel colours of the bitmap in the image view. open() forces the no-all-files-access
 * state, starts the activity with a file path and waits until a drawable is loaded. waitFor mixes
 * looper time with real pauses because loading and exporting finish on other threads. The tests
 * cover the stroke tool with undo and redo, text burned in with a chosen font, saving with and
 * without storage permission, a dialog fragment surviving recreation, and picking a new picture.
 * The last controller is kept in a static field for recreate().
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.PermissionsInfoDialog;

import he.chu.yang.MainActivity;
import he.chu.yang.adapter.TypefaceAdapter;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdSdkHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawImageActivityTest {
    /**
     * Pure blue; Color.BLUE gives the same value. Any pixel that differs from it counts as drawn
     * on.
     */
    private static final int BLUE = Color.rgb(0, 0, 255);

    /**
     * Writes a 200×200 picture filled with one colour and returns its absolute path, which is used
     * as the file_path extra.
     */
    private static String png(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Up to 200 rounds of 50 ms looper time plus 10 ms real time, about 2 s real in all. It then
     * asserts the condition once more, so a timeout fails here rather than later.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000); // real time for Glide's threads
        }
        assertTrue(done.getAsBoolean());
    }

    private static Bitmap shown(Activity activity) {
        // Assumes the image view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((android.widget.ImageView) activity.findViewById(R.id.qiv_bitmap)).getDrawable()).getBitmap();
    }

    private static int centre(Activity activity) {
        Bitmap b = shown(activity);
        // The middle pixel: for the 200×200 pictures this is (100, 100).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static ActivityController<DrawImageActivity> controller;

    private static DrawImageActivity open(String path) {
        // as installed: no all-files access (Robolectric allows every app-op by default)
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_DEFAULT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawImageActivity.class).putExtra("file_path", path);
        controller = Robolectric.buildActivity(DrawImageActivity.class, intent).setup();
        DrawImageActivity activity = controller.get();
        // The view lookup is checked first, because the view may not exist yet when the first
        // round runs.
        waitFor(() -> activity.findViewById(R.id.qiv_bitmap) != null
                && ((android.widget.ImageView) activity.findViewById(R.id.qiv_bitmap)).getDrawable() != null);
        return activity;
    }

    private static void tab(Activity activity, int position) {
        RecyclerView tabs = activity.findViewById(R.id.rv_tab);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        // 300 ms of looper time lets the work the tab click posts run before the tool's views are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. The event comes from a pool
        // and is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pictureTabTapOpensTheDrawingScreenWithItsAddress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.Hb_1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("file_path").startsWith("https://"));
    }

    @Test
    public void strokeExportedThenUndoneAndRedoneAndBackAsks() throws Exception {
        DrawImageActivity activity = open(png("blue.png", BLUE));
        View undo = activity.findViewById(R.id.undo_btn);
        // The undo button stays hidden until there is an edit to undo.
        assertEquals(View.INVISIBLE, undo.getVisibility());
        assertEquals(BLUE, centre(activity));

        tab(activity, 0);
        View paint = activity.findViewById(R.id.pv_draw);
        assertEquals(View.VISIBLE, paint.getVisibility());
        // An 80-pixel horizontal stroke through the centre, from 40 left of it to 40 right, so the
        // middle pixel is painted.
        float x = paint.getWidth() / 2f, y = paint.getHeight() / 2f;
        touch(paint, MotionEvent.ACTION_DOWN, x - 40, y);
        touch(paint, MotionEvent.ACTION_MOVE, x + 40, y);
        touch(paint, MotionEvent.ACTION_UP, x + 40, y);
        activity.findViewById(R.id.qiv_export).performClick();
        // Export completes asynchronously; the undo button turning visible marks that the stroke
        // is in the picture.
        waitFor(() -> undo.getVisibility() == View.VISIBLE);
        assertEquals(Color.WHITE, centre(activity));

        undo.performClick();
        assertEquals(BLUE, centre(activity));
        activity.findViewById(R.id.redo_btn).performClick();
        assertEquals(Color.WHITE, centre(activity));

        // With unsaved edits, back does not finish the screen but shows a dialog.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** writes the text, burns it in and counts the picture's non-blue pixels */
    private static int burn(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_content)).setText(text);
        // Completing the text turns it into pixels; the sticker view going GONE marks that this
        // has finished.
        activity.findViewById(R.id.qiv_complete).performClick();
        waitFor(() -> activity.findViewById(R.id.tsv_text).getVisibility() == View.GONE);
        Bitmap b = shown(activity);
        int marked = 0;
        // Scans every pixel, 40,000 for the 200×200 picture, and counts those that are not pure
        // blue.
        for (int i = 0; i < b.getWidth(); i++) {
            for (int j = 0; j < b.getHeight(); j++) {
                if (b.getPixel(i, j) != BLUE) marked++;
            }
        }
        return marked;
    }

    @Test
    public void textStickerIsBurnedInWithTheChosenFont() throws Exception {
        DrawImageActivity activity = open(png("blue.png", BLUE));
        tab(activity, 1);
        RecyclerView fonts = activity.findViewById(R.id.rv_font);
        TypefaceAdapter list = (TypefaceAdapter) fonts.getAdapter();
        // The first entry is the default-font label; the others are asset paths of bundled font
        // files.
        assertEquals(Arrays.asList("默认字体", "typeface/DejaVuSans.ttf", "typeface/DejaVuSerif.ttf"), list.getData());
        int plain = burn(activity, "Wg");
        assertTrue(plain > 10);

        // Undo removes the burned text, so the next count starts from a clean blue picture.
        activity.findViewById(R.id.undo_btn).performClick();
        assertEquals(BLUE, centre(activity));
        tab(activity, 1);
        // Typefaces load asynchronously, so the serif row is tapped only after its typeface
        // exists.
        waitFor(() -> list.getTypefaceAt(2) != null);
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        int serif = burn(activity, "Wg");
        assertTrue(serif > 10);
        // The same text in two fonts marks a different number of pixels, which shows the chosen
        // font was used.
        assertNotEquals(plain, serif);
    }

    @Test
    public void aFontRowReboundBeforeItsFontLoadsKeepsItsOwnFont() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        TypefaceAdapter fonts = new TypefaceAdapter(Arrays.asList("默认字体", "typeface/DejaVuSerif.ttf"));
        // The adapter is never set on this list, so attaching is called by hand before rows are
        // created.
        fonts.onAttachedToRecyclerView(list);
        BaseViewHolder row = fonts.onCreateViewHolder(list, 0);
        // The row is first bound to the serif font and then rebound to the default before that
        // font can load.
        fonts.onBindViewHolder(row, 1);
        fonts.onBindViewHolder(row, 0);
        // Waits up to 100 × 20 ms for the serif typeface, then 100 ms more and a looper idle, so
        // any late result has been delivered to the row.
        for (int i = 0; i < 100 && fonts.getTypefaceAt(1) == null; i++) Thread.sleep(20);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.DEFAULT, ((TextView) row.getView(R.id.tv_item)).getTypeface());
    }

    @Test
    public void aPictureNotYetLoadedOpensNoToolAndSavesNothing() {
        // The path does not exist, so no picture ever loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawImageActivity.class).putExtra("file_path", "/no/such.png");
        DrawImageActivity activity = Robolectric.buildActivity(DrawImageActivity.class, intent).setup().get();
        tab(activity, 0);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.pv_draw).getVisibility());
        activity.findViewById(R.id.top_bar_right_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No permission explanation is shown, so saving did not start without a picture.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("requestPermissionsTurnHaveDialog"));
    }

    @Test
    public void savingIntoAFolderThatCannotBeWrittenSaysSoAndStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DrawImageActivity activity = open(png("blue.png", BLUE));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file with the app's name blocks a folder of that name under Pictures, so the
        // save cannot write there.
        new FileOutputStream(new File(pictures, activity.getString(R.string.app_name))).close();
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savingWithPermissionWritesPngAndRecord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DrawImageActivity activity = open(png("blue.png", BLUE));
        // with ads on, the reward ad plays first and its close ends in adCloseCallBack, which saves
        AdConfig.closeAd = false;
        AdConfig.adDisable = false;
        AdSdkHelper.init(null);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        waitFor(activity::isFinishing);
        AdConfig.adDisable = true;
        // Needs a dialog whose class is exactly Dialog, not a subclass.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class));
        // The newest record in the mymodel table must point to a readable PNG with the original
        // size and colour.
        try (Cursor c = LitePal.getDatabase().rawQuery("select img from mymodel", null)) {
            assertTrue(c.moveToLast());
            Bitmap saved;
            try (FileInputStream in = new FileInputStream(c.getString(0))) {
                saved = BitmapFactory.decodeStream(in);
            }
            assertEquals(200, saved.getWidth());
            assertEquals(BLUE, saved.getPixel(100, 100));
            assertTrue(c.getString(0).endsWith(".png"));
        }
    }

    @Test
    public void withoutPermissionTheExplanationComesFirstThenTheRequest() throws Exception {
        DrawImageActivity activity = open(png("blue.png", BLUE));
        activity.findViewById(R.id.top_bar_right_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The explanation is a dialog fragment found by its tag; its text must be the storage
        // permission string.
        PermissionsInfoDialog dialog = (PermissionsInfoDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("requestPermissionsTurnHaveDialog");
        TextView text = dialog.getView().findViewById(R.id.permissions_Instructions_tv);
        assertEquals(activity.getString(R.string.permission_storage), text.getText().toString());
        assertNotEquals(null, dialog.getDialog());
        assertFalse(activity.isFinishing());

        // Confirming the explanation leads to the system request for write access to external
        // storage.
        dialog.getView().findViewById(R.id.user_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theExplanationBuiltAgainAfterRotationStillCloses() throws Exception {
        open(png("blue.png", BLUE)).findViewById(R.id.top_bar_right_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation restores the dialog fragment through the fragment manager. Its confirm button
        // must still remove it.
        DrawImageActivity again = controller.recreate().get();
        PermissionsInfoDialog dialog = (PermissionsInfoDialog) again.getSupportFragmentManager()
                .findFragmentByTag("requestPermissionsTurnHaveDialog");
        dialog.getView().findViewById(R.id.user_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("requestPermissionsTurnHaveDialog"));
    }

    @Test
    public void pickingAnotherPictureLoadsIt() throws Exception {
        DrawImageActivity activity = open(png("blue.png", BLUE));
        String red = png("red.png", Color.RED);
        activity.findViewById(R.id.qib_edit).performClick();
        // Editing starts a pick activity for a result; the result is answered with a file Uri of a
        // red picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(red))));
        waitFor(() -> centre(activity) == Color.RED);
    }
}
