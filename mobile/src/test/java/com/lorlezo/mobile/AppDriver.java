package com.lorlezo.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.MobileApi;
import standin.server.StandInServer;
import standin.server.State;

/**
 * Drives the older app in tests and the start runner as a user would: starts the stand-in server,
 * launches IntroActivity, lets the app run (its network answers arrive on the main looper), follows
 * the screens it opens, finds views by id name or text, types and clicks.
 */
public class AppDriver {
    public static final int PORT = 18080;

    public Activity activity;

    public static AppDriver start() {
        // On Android, Retrofit (and OkHttp) see the Dalvik VM and answer calls on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer.start(PORT);
        AppDriver driver = new AppDriver();
        driver.activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        driver.settle();
        return driver;
    }

    /** A new account on the stand-in server (started if need be) that accepted the terms. */
    public static State.Account account(String loginId, String password, int points) {
        StandInServer.start(PORT);
        return MobileApi.addAccount(loginId, password, points);
    }

    /** Runs the main looper (and the clock) until the app has nothing more to do right now. */
    public void settle() {
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(60);
        }
        follow();
    }

    /** Waits, running the app, until condition holds (its answers come from the server). */
    public void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                StringBuilder screen = new StringBuilder();
                texts(activity.getWindow().getDecorView(), screen);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), screen);
                fail("timed out waiting for " + what + " on " + activity.getClass().getSimpleName() + ", which shows:" + screen
                        + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(30);
            follow();
        }
        settle();
    }

    /** Opens the screen the app started last, if it started one. */
    public void follow() {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    public void waitFor(Class<? extends Activity> screen) {
        until(screen.getSimpleName(), () -> screen.isInstance(activity));
    }

    /** The view with this id name in the activity or its open dialog. */
    public View view(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) view = activity.findViewById(id);
        assertNotNull("no view " + idName + " on " + activity.getClass().getSimpleName(), view);
        return view;
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle();
    }

    public void click(String idName) {
        View view = view(idName);
        if (!view.isEnabled()) fail(idName + " is disabled");
        view.performClick();
        settle();
    }

    /** Touches the middle of the view as a finger does: only a view laid out wide and high enough gets it. */
    public void tap(String idName) {
        View view = view(idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The page that the shown web view with this id name loaded last, or null. */
    public String shownUrl(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = shown(activity.getWindow().getDecorView(), id);
        return view == null ? null : Shadows.shadowOf((WebView) view).getLastLoadedUrl();
    }

    static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True when the activity or its open dialog shows this text. */
    public boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) return true;
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    static void texts(View root, StringBuilder out) {
        if (root.getVisibility() != View.VISIBLE) return;
        if (root instanceof TextView) out.append(" [").append(((TextView) root).getText()).append(']');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
