/*
 * Application subclass that sets up process-wide services at start and keeps static state that
 * other code reads: the App instance, the screen size in pixels, the sound and music switches from
 * the setting.xml preferences, and one AsyncPlayer for looping raw audio. onCreate must finish
 * before the static helpers are used, because playRawSound, getContext and getInstance read fields
 * that it fills.
 */
package he.chu.yang;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AsyncPlayer;
import android.net.Uri;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.melrivel.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import he.chu.yang.ad.AdConfig;
import he.chu.yang.util.DatabaseRepository;
import he.chu.yang.util.RxHttpManager;
import he.chu.yang.util.ViewUtils;

import mcvqsy.com.hzokjbifxt.R;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;
    public static float screenWidth;// 宽像素
    public static float screenHeight;//高像素
    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static boolean playing;

    public static App getInstance() {
        return instance;
    }

    private static AsyncPlayer player;
    private static App appContext;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Type 0 loops R.raw.background and any other value loops R.raw.game. A track already playing
     * is stopped first, so only one plays at a time. Stream 3 is AudioManager.STREAM_MUSIC.
     */
    public static void playRawSound(int type) {
        if (playing) {
            stopSound();
        }
        if (type == 0) {
            player.play(appContext.getApplicationContext(), Uri.parse("android.resource://" + getInstance().getPackageName()
                    + "/" + R.raw.background), true, 3);
        } else {
            player.play(appContext.getApplicationContext(), Uri.parse("android.resource://" + getInstance().getPackageName()
                    + "/" + R.raw.game), true, 3);
        }
        playing = true;
    }

    public static void stopSound() {
        if (playing) {
            player.stop();
            playing = false;
        }
    }

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can load on
     * devices without native multidex.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Builds Pictures/<app name> on public external storage and asks FileUtils to create it,
     * printing that result. The path is returned whether or not creation succeeded.
     */
    public String getPicturePath() {
        String picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String path = picturesDir + "/" + this.getText(R.string.app_name);
        System.out.println(FileUtils.createDir(path));
        return path;
    }

    /**
     * When a key is absent, sound defaults to on and music to off.
     */
    public void loadSettings() {
        SharedPreferences sp = getSharedPreferences("setting.xml", MODE_PRIVATE);
        soundEnabled = sp.getBoolean("sound", true);
        musicEnabled = sp.getBoolean("music", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first because openDatabase below is handed it, and later static calls go
        // through getInstance.
        instance = this;
        LitePal.initialize(this);//初始化数据库
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        new DatabaseRepository().openDatabase(instance);
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
        appContext = this;
        ViewUtils.getRealScreenHeight(this);
        ViewUtils.getRealScreenWidth(this);
        screenWidth = ViewUtils.getScreenWidth(this);
        screenHeight = ViewUtils.getScreenHeight(this);
        loadSettings();
        player = new AsyncPlayer("App");
    }


}
