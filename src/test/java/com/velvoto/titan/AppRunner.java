/*
 * Runs the whole app inside one Robolectric test. run starts Backend, points AdActivity.initUrl at
 * it, optionally signs a user in and picks the first activity. follow then loops until time runs
 * out: it sleeps in real time, advances the main looper, types once, taps in dialogs and then in
 * the activity, and moves to any activity just started. The static helpers can serve other tests;
 * nextTap, shared by every tap call, limits tapping to once a second.
 */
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
 * Like a person at the screen, it taps, one after another, the visible views -Drun.tap names (comma separated:
 * a text shown, or #name for the view with that id; by default the user agreement's "我同意"), types
 * -Drun.type into the first EditText shown, and with -Drun.user=&lt;phone&gt; starts signed in as that user.
 * Run: mvn -B test -Dtest=AppRunner [-Dstart.activity=MainActivity] [-Drun.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        // The backend must be running before initUrl points at it and before signIn.
        Backend backend = Backend.start();
        AdActivity.initUrl = backend.url("api_init.json");
        Application app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("run.user", "");
        // An empty property means the app starts signed out.
        if (!user.isEmpty()) {
            System.out.println("signed in " + user + " as " + backend.signIn(user));
        }
        String name = System.getProperty("start.activity", "");
        // The name may be a full class name or a short one, which activityClass resolves.
        Class<? extends Activity> first = name.isEmpty() ? AdActivity.class : activityClass(name);
        long seconds = Long.getLong("run.seconds", 20);
        Activity current = follow(app, first, new Intent(app, first), seconds,
                System.getProperty("run.tap", "我同意"), a -> false);
        // The header runs the body exactly once when current is not null, and not at all
        // otherwise.
        for (Activity a = current; a != null; a = null) {
            View decor = a.getWindow().getDecorView();
            System.out.println("== " + a.getClass().getName() + " ==");
            printTree(decor, 0);
            screenshot(a);
        }
        backend.stop();
    }

    static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // Names are tried in this order; a class that loads but is not an Activity throws
        // ClassCastException from asSubclass instead of falling through to the next name.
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
            // create runs the service's onCreate; its onBind binder is registered so every
            // bindService for that class connects with it.
            android.app.Service service = Robolectric.buildService(cls).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls),
                    new android.content.ComponentName(app, cls), service.onBind(new Intent(app, cls)));
        }
    }

    /** Starts the activity and each one it starts in turn; returns the last one standing. */
    public static Activity follow(Application app, Class<? extends Activity> cls, Intent intent, long seconds,
                           String tapTexts, java.util.function.Predicate<Activity> done) throws Exception {
        // Registered before the first activity starts, so its bindService calls connect.
        bindServices(app);
        // setup drives the activity through creation to resumed and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity current = controller.get();
        System.out.println("started " + cls.getName());
        long end = System.currentTimeMillis() + seconds * 1000;
        // A mutable copy, because tap removes each entry once it has been tapped.
        java.util.List<String> taps = new java.util.ArrayList<>(java.util.Arrays.asList(tapTexts.split(",")));
        String typing = System.getProperty("run.type", "");
        while (System.currentTimeMillis() < end && !done.test(current)) {
            // The real sleep gives background network threads time to answer before the looper
            // runs what they posted.
            Thread.sleep(50);
            // Moves the main looper's clock on 100 ms and runs whatever falls due, so delayed
            // posts and timers progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!typing.isEmpty() && type(current.getWindow().getDecorView(), typing)) {
                // Clearing the text makes typing happen only once.
                typing = "";
            }
            // The latest dialog is tried before the activity, so a dialog over the screen gets the
            // tap first.
            Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                tap(dialog.getWindow().getDecorView(), taps);
            }
            tap(current.getWindow().getDecorView(), taps);
            // Taking the next started intent removes it from the queue, so each start is followed
            // once.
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
        // The condition is checked before any wait, so one that already holds returns true at
        // once.
        while (!condition.getAsBoolean()) {
            // Time is checked after the condition, so a condition that comes true in the last
            // round still gives true.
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
        // Depth-first in child order; isShown requires the view and all its ancestors to be
        // visible. The text only has to contain the given text.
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

    /**
     * Taps the first visible view showing the first of the texts (or, for "#name", having that id), and forgets
     * that text; a second passes after a tap before the next one, as a person takes.
     */
    static void tap(View v, java.util.List<String> texts) {
        // Within a second of any tap nothing more is tapped, which also ends the rest of the
        // current walk once one view matches.
        if (v.getVisibility() != View.VISIBLE || texts.isEmpty() || System.currentTimeMillis() < nextTap) {
            return;
        }
        // A match is a TextView whose whole text equals the first entry, or any view whose id name
        // with a leading # equals it.
        if (v.isShown() && (v instanceof TextView && texts.get(0).equals(((TextView) v).getText().toString())
                || texts.get(0).equals("#" + idName(v)))) {
            // Dropping the entry makes the next tap look for the next one.
            System.out.println("tap \"" + texts.remove(0) + "\"");
            nextTap = System.currentTimeMillis() + 1000;
            click(v);
            // the main thread goes on at once, as a device's does (what the tap posted runs before any answer)
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Siblings are still visited after a match, but the nextTap check skips them.
                tap(g.getChildAt(i), texts);
            }
        }
    }

    /**
     * Static, so the one-second gap holds across dialogs, activities and follow calls.
     */
    private static long nextTap;

    /** A tap on v: a list row's text goes through the list's item click, other views to the nearest one taking clicks. */
    static void click(View v) {
        // A non-clickable text inside a ListView row climbs until its parent is the list; then the
        // row gets an item click at its position. A clickable view stops the climb at once.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        // Reached at the first clickable view, or at the top view when nothing on the way is
        // clickable.
        v.performClick();
    }

    /** Types the text into the first shown EditText under v; whether there was one. */
    static boolean type(View v, String text) {
        // The text is set directly, without key events.
        if (v instanceof android.widget.EditText && v.isShown()) {
            ((TextView) v).setText(text);
            System.out.println("type \"" + text + "\"");
            return true;
        }
        // Hidden or gone groups are skipped along with everything under them.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (type(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view's id name, or null. */
    static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Resource ids give their entry name; an id with no entry throws, and its number is
            // returned as text instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    static void printTree(View v, int depth) {
        // Invisible and gone subtrees are left out.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // The id appears with the same # form that tap accepts.
            line.append(" #").append(idName(v));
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
        // A decor not yet laid out has size 0, and createBitmap rejects zero sizes, so fixed
        // dimensions are used instead.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        // The result of mkdirs is ignored; an existing directory works as well.
        dir.mkdirs();
        // One file per activity class name; a later run overwrites it.
        File out = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
        return out;
    }
}
