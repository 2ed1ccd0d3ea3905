package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gridserver.GridServer;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared by the tests: the grid-server stand-in, waiting for AsyncTasks, opening screens. */
final class Support {

    private static GridServer server;

    private Support() {
    }

    /** The stand-in grid server, started once, with the app pointed at it. */
    static GridServer serveur() {
        if (server == null) {
            server = GridServer.start();
            System.setProperty("jeuxdemots.grids", server.url());
        }
        return server;
    }

    /** Runs the main looper and lets background tasks end until cond holds (at most 10 s). */
    static void attendre(BooleanSupplier cond) {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** Lets every pending task end: the looper stays idle for a while. */
    static void finir() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The first view under v (v included) that p accepts, or null. */
    static View trouve(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = trouve(((ViewGroup) v).getChildAt(i), p);
            if (t != null) return t;
        }
        return null;
    }

    /** The latest dialog's message. */
    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps the menu item with that label in the latest dialog and lets what it starts end. */
    static void item(String label) {
        View t = trouve(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(label));
        ((View) t.getParent()).performClick();
        finir();
    }

    /** Taps a button of the latest dialog and lets what it starts end. */
    static void bouton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        finir();
    }

    /** The home screen of a new player, once its loading chain has ended. */
    static ActivityController<ActHome> accueil() {
        serveur();
        ActivityController<ActHome> ctl = Robolectric.buildActivity(ActHome.class).setup();
        ActHome home = ctl.get();
        attendre(() -> ((TextView) home.findViewById(R.id.j1)).getText().length() > 0);
        return ctl;
    }

    /** Taps petal n (1 to 5) on the home screen and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> petale(ActHome home, int n) {
        View j = home.findViewById(home.getResources().getIdentifier("j" + n, "id", home.getPackageName()));
        j.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
