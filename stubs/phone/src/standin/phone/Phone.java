/*
 * Stand-in for the phone: the host part of stubs/start. It runs the app under Robolectric as a
 * phone would (the Application, then the launcher activity from the manifest, with the permissions
 * the manifest asks for granted, an Android ID, a device id, mounted external storage and a picture
 * store), against the stand-in server in this JVM, then performs the steps given in the system
 * property "start.steps" (one per line), as the phone's user would:
 *   tap <id-name> | type <id-name> <text> | item <list-pager-or-spinner-id-name> <position> | back
 *   draw <id-name> <x,y> <x,y>… (a touch path in the view's own pixels) | wait <ms>
 *   js <bridge-name> <method> [args…] (what a loaded page would call) | sms <id-name> (types the
 *   code of the last SMS in the server's log) | picture (a new picture in the picture store)
 *   push <json> (a push message, as the push SDK hands it on) | notification (taps the last one)
 *   expire | replace (the server drops the session / records a login elsewhere) | relaunch
 * Steps act on the top-most showing dialog or popup first, then the activity, and on the view a
 * user sees where two share an id. It follows each activity the app starts (several in the order
 * started, the last on top) and the result it returns to the one that started it, in a phone's
 * order; an intent for another app is printed and handed on (the camera answers a capture with a
 * picture). After each step it prints the foreground activity with the texts it shows, those of
 * each showing dialog and popup, a new toast and notification, saves the screen (dialogs and
 * popups drawn over it) as target/screens/NN-<Activity>.png and prints the server's log lines
 * from that step. No job logic and no assertions.
 * Run by stubs/start (surefire picks it only when named: -Dtest=Phone).
 */
package standin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {Phone.Memory.class, Phone.Telephony.class, Phone.Toasts.class})
public class Phone {

    /** Robolectric gives no per-process memory figures; a phone always has them. */
    @Implements(ActivityManager.class)
    public static class Memory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Every figure in each returned Debug.MemoryInfo stays at its default of zero,
            // whatever the pid; Android fills them with each named process's measured memory.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
            }
            return infos;
        }
    }

    /** Robolectric gives no device id (IMEI) unless one is set on each context's TelephonyManager; a phone has one. */
    @Implements(TelephonyManager.class)
    public static class Telephony extends ShadowTelephonyManager {
        @Implementation
        protected String getDeviceId() {
            // In this stub every context gets the same fixed id with no permission check;
            // Android's getDeviceId throws a SecurityException for an app without
            // READ_PHONE_STATE.
            return "867530912345678";
        }
    }

    /** Toast.setText(int) goes through setText(CharSequence), as on a phone; Robolectric keeps the text apart from the toast's view. */
    @Implements(Toast.class)
    public static class Toasts extends ShadowToast {
        @RealObject
        Toast realToast;

        @Implementation
        protected void setText(int resId) {
            // The text is looked up in the application's resources, whereas Android's
            // Toast.setText(int) uses the toast's own context.
            realToast.setText(RuntimeEnvironment.getApplication().getText(resId));
        }
    }

    /** The phone's picture store (MediaStore's images): the pictures put there, newest first. */
    public static class Pictures extends ContentProvider {
        static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The query ignores the Uri, the selection, its arguments and the sort order, unlike
            // MediaStore, and always returns every picture, newest first. A requested column other
            // than these four stays null, because MatrixCursor's row builder skips columns it does
            // not hold.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
            for (int i = FILES.size() - 1; i >= 0; i--) {
                File file = FILES.get(i);
                // Ids are list positions plus one, not stored row ids, so the first file added
                // always has id 1 and an id maps back to FILES at id minus one.
                cursor.newRow().add(MediaStore.Images.Media._ID, i + 1).add(MediaStore.Images.Media.DATA, file.getPath())
                        .add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName())
                        .add(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
            }
            return cursor;
        }

        /** The media scanner (MediaStore.scanFile): the file joins the store; the answer is its content Uri. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any method name is taken as a scan, unlike MediaStore, which acts by method. arg is
            // added as a file path, and the answer's Uri ends in the new count, which is that
            // file's id.
            FILES.add(new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FILES.size()));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports image/jpeg, whatever it names.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // In this stub insert stores nothing and returns null, and delete and update change
            // nothing; MediaStore's insert adds a row and returns its Uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** An activity on the back stack, the request code it was started for (-1: none) and the screen that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Entry from;
        /** A result for this screen, handed over when it comes back to the front. */
        Runnable result;

        Entry(ActivityController<? extends Activity> controller, int requestCode, Entry from) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.from = from;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** The intents handed on to other apps since the last report. */
    private final List<String> handedOn = new ArrayList<>();
    private int logSeen;
    private int toastsSeen;
    private long notificationSeen;
    private int screen;

    @Test
    public void run() throws Exception {
        BackendServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c0e1d2b4a6978");
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
            settle(300);
            report("start");
            for (String step : System.getProperty("start.steps", "").split("\n")) {
                if (!step.trim().isEmpty()) {
                    perform(step.trim().split(" ", 3), step.trim().replaceFirst("^\\S+ ?", ""));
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

    /**
     * Opens the intent's screen, started from the screen "from", over the current one, as a phone
     * does: the new one resumes before the old one stops.
     */
    private void open(Intent intent, int requestCode, Entry from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            handOn(intent, requestCode, below);
            return;
        }
        if (below != null) below.controller.pause();
        Class<?> type = Class.forName(component.getClassName());
        stack.add(new Entry(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup(), requestCode, from));
        if (below != null) below.controller.stop();
    }

    /**
     * An intent no screen of this app takes goes to another app, which covers this one until its
     * user comes back. The camera saves a picture at the requested output and answers RESULT_OK.
     */
    private void handOn(Intent intent, int requestCode, Entry from) throws Exception {
        handedOn.add("   to another app: " + intent.getAction() + " " + intent.getData() + " " + intent.getExtras());
        if (from == null) return;
        from.controller.pause().stop();
        // Only an image capture with an output gets RESULT_OK; every other intent handed on
        // answers RESULT_CANCELED with no data, whatever a real app would answer.
        int result = Activity.RESULT_CANCELED;
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && output != null) {
            // The output is the picture store's Uri of the file (the phone scanned the app's file:// Uri into it).
            File file = "content".equals(output.getScheme()) ? Pictures.FILES.get((int) ContentUris.parseId(output) - 1) : new File(output.getPath());
            try (OutputStream out = new FileOutputStream(file)) {
                picture(out);
            }
            result = Activity.RESULT_OK;
        }
        from.controller.restart();
        if (requestCode >= 0) shadowOf(from.controller.get()).receiveResult(intent, result, null);
        from.controller.resume();
    }

    /** A plain picture, as a camera saves one: a JPEG of one colour. */
    private static void picture(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3a7bd5);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /**
     * The windows a user sees, top-most first: the showing dialogs (the activity's token) and
     * popups (its window's token) of the current activity, the latest on top, then its own.
     */
    private List<View> windows() {
        View decor = current().getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            IBinder token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
            if (window != decor && window.isShown() && token != null
                    && (token == current().getWindow().getAttributes().token || token == decor.getWindowToken())) {
                windows.add(0, window);
            }
        }
        windows.add(decor);
        return windows;
    }

    /** The view with that id a user sees: the top-most window's first, and one shown on screen before one that is not. */
    private View view(String idName) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            collect(window, id, found);
        }
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) return view;
        }
        if (found.isEmpty()) throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        return found.get(0);
    }

    private void perform(String[] step, String rest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switch (step[0]) {
            case "tap": {
                View view = view(step[1]);
                if (view.isEnabled()) view.performClick();
                break;
            }
            case "type":
                ((TextView) view(step[1])).setText(step.length > 2 ? step[2] : "");
                break;
            case "item": {
                View list = view(step[1]);
                if (!(list instanceof AdapterView)) list = find(list, ViewPager.class);
                int position = Integer.parseInt(step[2]);
                if (list instanceof ViewPager) {
                    // A pager's item: turn to the page and tap it.
                    ((ViewPager) list).setCurrentItem(position, false);
                    runLooper();
                    for (int i = 0; i < ((ViewPager) list).getChildCount(); i++) {
                        View page = ((ViewPager) list).getChildAt(i);
                        if (page.getLeft() == list.getScrollX()) page.performClick();
                    }
                } else if (list instanceof Spinner) {
                    ((Spinner) list).setSelection(position);
                } else {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    adapterView.performItemClick(adapterView.getAdapter().getView(position, null, adapterView), position, adapterView.getAdapter().getItemId(position));
                }
                break;
            }
            case "draw": {
                // A finger on the view: down at the first point, through the others, up at the last.
                View view = view(step[1]);
                String[] points = step[2].split(" ");
                long down = SystemClock.uptimeMillis();
                for (int i = 0; i <= points.length; i++) {
                    String[] xy = points[Math.min(i, points.length - 1)].split(",");
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
                    view.dispatchTouchEvent(event);
                    event.recycle();
                    settle(0);
                }
                break;
            }
            case "back": {
                View top = windows().get(0);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "js": {
                String[] call = rest.split(" ");
                Object bridge = shadowOf(find(current().getWindow().getDecorView(), WebView.class)).getJavascriptInterface(call[0]);
                String[] args = Arrays.copyOfRange(call, 2, call.length);
                // Every public method of the bridge with that name and number of arguments is
                // invoked, each argument passed as a String. A WebView hands page calls only to
                // methods annotated @JavascriptInterface.
                for (Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(call[1]) && method.getParameterTypes().length == args.length) {
                        method.setAccessible(true);
                        method.invoke(bridge, (Object[]) args);
                    }
                }
                break;
            }
            case "sms": {
                // The user reads the code in the last SMS (the server's log) and types it.
                String code = "";
                for (String line : BackendServer.log()) {
                    if (line.startsWith("SMS to ")) code = line.substring(line.indexOf(": ") + 2).replaceAll("\\D", "");
                }
                ((TextView) view(step[1])).setText(code);
                break;
            }
            case "picture": {
                File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_" + (Pictures.FILES.size() + 1) + ".jpg");
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    picture(out);
                }
                Pictures.FILES.add(file);
                break;
            }
            case "push": {
                Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
                push.putExtra(JPushInterface.EXTRA_EXTRA, rest);
                app.sendBroadcast(push);
                break;
            }
            case "notification": {
                StatusBarNotification last = null;
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                for (StatusBarNotification posted : manager.getActiveNotifications()) {
                    if (last == null || posted.getPostTime() >= last.getPostTime()) last = posted;
                }
                last.getNotification().contentIntent.send();
                if ((last.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(last.getTag(), last.getId());
                break;
            }
            case "expire":
                BackendServer.expireSessions();
                break;
            case "replace":
                BackendServer.replaceSessions();
                break;
            case "relaunch": {
                // Every screen finishes; the launcher opens again in the same process, with the same data.
                stack.get(stack.size() - 1).controller.pause().stop();
                for (Entry entry : stack) {
                    entry.controller.get().finish();
                    entry.controller.destroy();
                }
                stack.clear();
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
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
            runLooper();
            follow();
        }
    }

    /** Runs the main looper's due tasks, as many as a phone would in a moment: a task that posts itself anew (an animation) runs on in the next. */
    private static void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Opens every screen the app started, in the order started (Robolectric hands the latest back
     * first), the last on top, each from the screen in front when it was started; a finished screen
     * goes, and the one below restarts (with a result for it) before it stops.
     */
    private void follow() throws Exception {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Entry front = stack.get(stack.size() - 1);
        for (ShadowActivity.IntentForResult next : started) {
            open(next.intent, next.requestCode, front);
        }
        Entry top = stack.get(stack.size() - 1);
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) stack.remove(i).controller.destroy();
        }
        if (top.controller.get().isFinishing() && stack.size() > 1) {
            stack.remove(top);
            Entry below = stack.get(stack.size() - 1);
            top.controller.pause();
            if (top.requestCode >= 0 && stack.contains(top.from)) {
                ShadowActivity finished = shadowOf(top.controller.get());
                top.from.result = () -> shadowOf(top.from.controller.get())
                        .receiveResult(top.controller.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            below.controller.restart();
            if (below.result != null) below.result.run();
            below.result = null;
            below.controller.resume();
            top.controller.stop().destroy();
        }
    }

    private void report(String step) throws Exception {
        Activity activity = current();
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + step + " -> " + name + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + texts);
        handedOn.forEach(System.out::println);
        handedOn.clear();
        List<View> windows = windows();
        for (View window : windows.subList(0, windows.size() - 1)) {
            List<String> shown = new ArrayList<>();
            collectTexts(window, shown);
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            boolean popup = type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
            System.out.println("   " + (popup ? "popup: " : "dialog: ") + shown);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && ShadowToast.shownToastCount() > toastsSeen) {
            List<String> shown = new ArrayList<>();
            if (toast.getView() != null) collectTexts(toast.getView(), shown);
            else shown.add(ShadowToast.getTextOfLatestToast());
            System.out.println("   toast: " + shown);
        }
        toastsSeen = ShadowToast.shownToastCount();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (posted.getPostTime() <= notificationSeen) continue;
            System.out.println("   notification: " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
            notificationSeen = Math.max(notificationSeen, posted.getPostTime());
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (int i = windows.size() - 1; i >= 0; i--) {
                // Each window where the phone puts it (its gravity and offsets), over a dim where it asks for one.
                View window = windows.get(i);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                Rect at = new Rect();
                Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                canvas.save();
                canvas.translate(at.left, at.top);
                window.draw(canvas);
                canvas.restore();
            }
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

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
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
