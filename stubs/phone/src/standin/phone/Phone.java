/*
 * Stand-in for the phone: the host part of stubs/start. It runs the app under Robolectric as a
 * phone would (the Application, then the launcher activity from the manifest, with the permissions
 * the manifest asks for granted and an Android ID set), against the stand-in server in this JVM,
 * then performs the steps given in the system property "start.steps" (one per line):
 *   tap <id-name> | type <id-name> <text> | item <list-or-pager-id-name> <position> | back
 *   js <bridge-name> <method> [args…] (what a loaded page would call) | wait <ms>
 * It follows each activity the app starts (and the result it returns) and after each step prints
 * the foreground activity with the texts it shows, saves the screen as target/screens/NN-<Activity>.png
 * and prints the server's log lines from that step. No job logic and no assertions.
 * Run by stubs/start (surefire picks it only when named: -Dtest=Phone).
 */
package standin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Debug;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = Phone.Memory.class)
public class Phone {

    /** Robolectric gives no per-process memory figures; a phone always has them. */
    @Implements(ActivityManager.class)
    public static class Memory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
            }
            return infos;
        }
    }

    /** An activity on the back stack and the request code it was started for (-1: none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private int logSeen;
    private int screen;

    @Test
    public void run() throws Exception {
        BackendServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e1d2b4a6978");
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
            settle(300);
            report("start");
            for (String step : System.getProperty("start.steps", "").split("\n")) {
                if (!step.trim().isEmpty()) {
                    perform(step.trim().split(" ", 3));
                    report(step.trim());
                }
            }
        } finally {
            BackendServer.stop();
        }
    }

    private Activity current() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private void open(Intent intent, int requestCode) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        stack.add(new Entry(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup(), requestCode));
    }

    private View view(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        return view;
    }

    private void perform(String[] step) throws Exception {
        switch (step[0]) {
            case "tap":
                view(step[1]).performClick();
                break;
            case "type":
                ((TextView) view(step[1])).setText(step.length > 2 ? step[2] : "");
                break;
            case "item": {
                View list = view(step[1]);
                int position = Integer.parseInt(step[2]);
                if (list instanceof ViewPager) {
                    // A pager's item: turn to the page and tap it.
                    ((ViewPager) list).setCurrentItem(position, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    for (int i = 0; i < ((ViewPager) list).getChildCount(); i++) {
                        View page = ((ViewPager) list).getChildAt(i);
                        if (page.getLeft() == list.getScrollX()) page.performClick();
                    }
                } else {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    adapterView.performItemClick(adapterView.getAdapter().getView(position, null, adapterView), position, adapterView.getAdapter().getItemId(position));
                }
                break;
            }
            case "back":
                current().onBackPressed();
                break;
            case "js": {
                String[] call = (step[1] + " " + (step.length > 2 ? step[2] : "")).trim().split(" ");
                Object bridge = shadowOf(find(current().getWindow().getDecorView(), WebView.class)).getJavascriptInterface(call[0]);
                String[] args = Arrays.copyOfRange(call, 2, call.length);
                for (Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(call[1]) && method.getParameterTypes().length == args.length) {
                        method.invoke(bridge, (Object[]) args);
                    }
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(step[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step[0]);
        }
        settle(300);
    }

    /** Lets the app's threads and main looper run, then follows started and finished activities. */
    private void settle(long millis) throws Exception {
        for (long waited = 0; waited <= millis; waited += 50) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    private void follow() throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null || fromApp != null) {
            stack.get(stack.size() - 1).controller.pause().stop();
            open(started != null ? started.intent : fromApp, started != null ? started.requestCode : -1);
        }
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            Entry done = stack.get(i);
            if (!done.controller.get().isFinishing()) continue;
            stack.remove(i);
            if (i == stack.size()) {
                Entry below = stack.get(stack.size() - 1);
                if (done.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(done.controller.get());
                    shadowOf(below.controller.get()).receiveResult(done.controller.getIntent(), finished.getResultCode(), finished.getResultIntent());
                }
                below.controller.start().resume();
            }
            done.controller.pause().stop().destroy();
        }
    }

    private void report(String step) throws Exception {
        Activity activity = current();
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + step + " -> " + name + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + texts);
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(String.format("target/screens/%02d-%s.png", screen++, name));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screen: " + file);
        }
        List<String> log = BackendServer.log();
        for (String line : log.subList(Math.min(logSeen, log.size()), log.size())) {
            System.out.println("   server: " + line);
        }
        logSeen = log.size();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
