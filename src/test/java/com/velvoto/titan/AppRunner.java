package com.velvoto.titan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.TextView;

import com.velvoto.titan.activity.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run command: the host's part only. It starts the backend stand-in on 127.0.0.1, points the app's
 * init setting ({@link AdActivity#initUrl}) at it, then starts the app as a device would: the manifest's
 * Application, then the launcher (or the activity named by -Dstart.activity), following each activity that
 * is started while the main looper and the real network run. At the end it writes
 * target/screens/&lt;Activity&gt;.png and prints the visible view tree.
 * Like a person at the screen, it taps a visible view showing one of the texts -Drun.tap names (comma
 * separated; by default the user agreement's "我同意").
 * Run: mvn -B test -Dtest=AppRunner [-Dstart.activity=MainActivity] [-Drun.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class AppRunner {

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        AdActivity.initUrl = backend.url("api_init.json");
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Class<? extends Activity> first = name.isEmpty() ? AdActivity.class : activityClass(name);
        long seconds = Long.getLong("run.seconds", 20);
        Activity current = follow(app, first, new Intent(app, first), seconds,
                System.getProperty("run.tap", "我同意"), a -> false);
        for (Activity a = current; a != null; a = null) {
            View decor = a.getWindow().getDecorView();
            System.out.println("== " + a.getClass().getName() + " ==");
            printTree(decor, 0);
            screenshot(a);
        }
        backend.stop();
    }

    static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        String[] tries = {name, "com.velvoto.titan.activity." + name, "com.velvoto.titan." + name};
        for (String t : tries) {
            try {
                return Class.forName(t).asSubclass(Activity.class);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException(name);
    }

    /**
     * What a device does for bindService: creates the app's bound services and hands their binders to
     * the callers (Robolectric alone connects a bound service with a null binder).
     */
    public static void bindServices(Application app) {
        for (Class<? extends android.app.Service> cls : java.util.Arrays.<Class<? extends android.app.Service>>asList(
                com.velvoto.titan.service.MusicPlayerService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class)) {
            android.app.Service service = Robolectric.buildService(cls).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls),
                    new android.content.ComponentName(app, cls), service.onBind(new Intent(app, cls)));
        }
    }

    /** Starts the activity and each one it starts in turn; returns the last one standing. */
    public static Activity follow(Application app, Class<? extends Activity> cls, Intent intent, long seconds,
                           String tapTexts, java.util.function.Predicate<Activity> done) throws Exception {
        bindServices(app);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity current = controller.get();
        System.out.println("started " + cls.getName());
        long end = System.currentTimeMillis() + seconds * 1000;
        java.util.List<String> taps = new java.util.ArrayList<>(java.util.Arrays.asList(tapTexts.split(",")));
        while (System.currentTimeMillis() < end && !done.test(current)) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                tap(dialog.getWindow().getDecorView(), taps);
            }
            tap(current.getWindow().getDecorView(), taps);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> nextCls =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("started " + nextCls.getName());
                controller = Robolectric.buildActivity(nextCls, next).setup();
                current = controller.get();
            } else if (next != null) {
                System.out.println("outside intent: " + next);
            }
        }
        return current;
    }

    /** Runs the main looper, letting the app's HTTP calls answer, until the condition holds or the seconds pass. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /** The shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first visible view whose text is one of the texts, and forgets that text. */
    static void tap(View v, java.util.List<String> texts) {
        if (v.getVisibility() != View.VISIBLE || texts.isEmpty()) {
            return;
        }
        if (v instanceof TextView && texts.contains(((TextView) v).getText().toString()) && v.isShown()) {
            texts.remove(((TextView) v).getText().toString());
            System.out.println("tap \"" + ((TextView) v).getText() + "\"");
            v.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                tap(g.getChildAt(i), texts);
            }
        }
    }

    static void printTree(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTree(g.getChildAt(i), depth + 1);
            }
        }
    }

    static File screenshot(Activity a) throws Exception {
        View decor = a.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File out = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
        return out;
    }
}
