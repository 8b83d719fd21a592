/*
 * Sets up process-wide services when the app process starts and then serves as a shared holder
 * that other code reaches through the static instance. onCreate configures the image loader, the
 * app manager, push, the telephony and package lookups and the customer-service SDK, and it
 * creates the maps, counters and activity stack. Most accessors dereference fields that only
 * onCreate assigns, so they must not be used before it has run. Activities are tracked in two
 * independent collections, a stack and a list, and each has its own finishing method;
 * exitApplication walks the list only.
 */
package com.alvotro.apps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.alvotro.app.manager.AppManager;
import com.alvotro.app.data2.PreferenceStore;
import com.alvotro.app.utils.ImageCache;
import com.alvotro.app.widget.UILImageLoader;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PIGApplication extends Application {

    public static String appTag = "";
    public static String sessionId = "";
    public static String buildFlavor = "";
    /*程序Application*/
    private static PIGApplication instance;
    private ConcurrentHashMap<Object, Object> tempMap;
    private ConcurrentHashMap<Object, Object> cacheMap;
    private Stack<Activity> activityStack;
    private ArrayList<String> names;
    public boolean updating = false;
    private PreferenceStore dataStore;
    private ImageCache memoryCache;
    private String deviceId;
    private String subscriberId;
    private float screenDensity;
    private AtomicInteger counter;
    private AtomicInteger pendingCount;
    private String versionName;
    public boolean sdkReady = false;
    public String externalDir = "";
    public boolean autoLogin = true;
    public boolean showSplash = true;

    /**
     * Activity列表
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * 获取程序Application实例
     *
     * @return Application
     */
    public static PIGApplication getInstance() {
        // Null until onCreate reaches its assignment of instance, so any code run earlier in
        // onCreate that calls this gets null.
        return instance;
    }

    /**
     * Builds customer-service options holding default notification and power-saving configs,
     * created fresh on each call.
     */
    private YSFOptions createOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.savePowerConfig = new SavePowerConfig();
        return options;
    }

    /**
     * Returns null for an absent key; ConcurrentHashMap throws NullPointerException for a null
     * key.
     */
    public Object getCacheMap(Object key) {
        return cacheMap.get(key);
    }

    public Object removeCache(Object key) {
        return cacheMap.remove(key);

    }

    /**
     * Leaves externalDir unchanged, initially the empty string, when storage is not mounted, so
     * callers must handle "".
     */
    public void initExternalDir() {
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdRoot = Environment.getExternalStorageDirectory();
            externalDir = sdRoot.toString();
        }
    }

    /**
     * Adds atomically and accepts negative counts, so callers can also use it to decrement.
     */
    public void addPendingCount(int count) {
        pendingCount.addAndGet(count);
    }

    public void pushCurrentActivity(Activity current) {
        activityStack.push(current);
    }

    /**
     * Replaces any existing value for the key; null keys or values throw NullPointerException.
     */
    public void putCacheMap(Object key, Object value) {
        cacheMap.put(key, value);
    }

    /**
     * 将Activity放入列表
     *
     * @param activity Activity
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public ImageCache getMemoryCache() {
        return memoryCache;
    }

    public PreferenceStore getDataStore() {
        return dataStore;
    }

    /**
     * Returns the shared list itself, so callers' changes are visible to every other holder of it.
     */
    public ArrayList<String> getNames() {
        return names;
    }

    /**
     * Finishes entries without popping them, so the stack still holds them afterwards and a second
     * call finishes them again.
     */
    public void finishActivityStack() {
        for (Activity activity : activityStack) {
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * 关闭所有页面<br>
     */
    public void finishActivities() {
        // An exception thrown mid-loop ends the loop, so activities after the failing one are left
        // running; it is only printed.
        try {
            for (Activity activity : activityList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有页面,退出程序<br>
     */
    public void exitApplication() {
        // Because the kill notification and System.exit sit in finally, the process ends even when
        // finishing an activity throws.
        try {
            for (Activity activity : activityList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // MobclickAgent.onKillProcess(this) is called before the process exits.
            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Placeholder images cover the loading, empty-URI and failure cases; loaded bitmaps are
        // kept in both memory and disk caches.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading)
                .showImageForEmptyUri(R.drawable.image_empty)
                .showImageOnFail(R.drawable.image_fail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();


        // The image-loader configuration has to be built and passed to the ImageLoader before any component
        // asks it to load images.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .build();

        // ImageLoader is a singleton, so this configuration governs every later image request in
        // the process.
        ImageLoader.getInstance().init(configuration);

        AppManager.getInstance().init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Density is read once at startup and stored in screenDensity; later display changes are
        // not picked up.
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenDensity = metrics.density;
        memoryCache = new ImageCache(this);
        final TelephonyManager telManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        // The identifiers are stored exactly as the telephony service returns them.
        deviceId = telManager.getDeviceId();
        subscriberId = telManager.getSubscriberId();

        PackageManager pkgManager = getPackageManager();

        try {
            PackageInfo info = pkgManager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // A null versionName means this app's own package lookup failed; readers must allow
            // for it.
            versionName = null;
        }
        // These collections are created only after the SDK and manager calls above, so those calls
        // must not use them.
        activityStack = new Stack<Activity>();
        dataStore = new PreferenceStore(this);
        tempMap = new ConcurrentHashMap<Object, Object>();
        cacheMap = new ConcurrentHashMap<Object, Object>();
        instance = this;
        names = new ArrayList<String>();
        counter = new AtomicInteger();
        pendingCount = new AtomicInteger();
        // Runs after instance is set, so the external directory is already resolved before the
        // customer-service SDK initialises.
        initExternalDir();
        //初始化Unicorn客服SDK
        Unicorn.init(this, "YOUR_UNICORN_APP_KEY", createOptions(), new UILImageLoader());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Empties only the in-memory image cache held by this class; the image loader's caches are
        // left untouched.
        memoryCache.clearCache();
    }
}
