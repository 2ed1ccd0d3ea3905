/*
 * Exercises the home screen ActHome under Robolectric against the local grid server that Support
 * starts. Most tests open it through Support.accueil and then check three things: the views, the
 * player state held by ObjApplication, and the server's level and joker counts. A test that
 * changes state calls pause then resume on the controller, then polls with Support.attendre until
 * the screen reflects the change, because results arrive from background work through the main
 * looper. The offline test instead builds the activity directly after removing the active network.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The cast fails if the id does not name a TextView in the current layout.
     */
    private static String texte(ActHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Resolves an id from its resource name, so a loop index can build "j3" or "p3".
     */
    private static View vue(ActHome home, String nom) {
        return home.findViewById(home.getResources().getIdentifier(nom, "id", home.getPackageName()));
    }

    @Test
    public void loadingChainShowsANewPlayersLevelJokersAndPetals() {
        ActHome home = Support.accueil().get();
        ObjApplication app = new ObjApplication(home);
        assertTrue(app.getIdent() > 0);
        assertEquals("Etape 1", texte(home, R.id.level));
        // The label must match the server's count, which is 20 for a newly created player.
        assertEquals("" + Support.serveur().jokers(app.getIdent()), texte(home, R.id.joker));
        // Level-1 petal labels, in the order of petals j1 to j5.
        String[] labels = {"Crois\u00e9s", "Cod\u00e9s", "Brouill\u00e9s", "Chain\u00e9s", "Cas\u00e9s"};
        for (int i = 1; i <= 5; i++) {
            assertEquals(labels[i - 1], ((TextView) vue(home, "j" + i)).getText().toString());
            // An unfinished game's petal keeps alpha 0.8, while a finished one drops below 0.5.
            assertEquals(0.8f, vue(home, "p" + i).getAlpha(), 0.001f);
        }
        assertEquals(View.INVISIBLE, home.findViewById(R.id.fin).getVisibility());
        // The croises help came in a help line of init.php, so it must differ from the fallback
        // text.
        assertFalse(app.getHelp("croises").equals(home.getString(R.string.nohelp)));
    }

    @Test
    public void aFinishedGameIsDimmedAndPastTheLastLevelTheEndViewShows() {
        ActivityController<ActHome> ctl = Support.accueil();
        ObjApplication app = new ObjApplication(ctl.get());
        // Game index 1 is 0-based, so it is petal p2 that dims while p1 stays at 0.8.
        app.setTermine(1);
        ctl.pause().resume();
        Support.attendre(() -> vue(ctl.get(), "p2").getAlpha() < 0.5f);
        assertEquals(0.8f, vue(ctl.get(), "p1").getAlpha(), 0.001f);

        // The level is raised on the server only, so the resumed screen has to read it back from
        // there.
        Support.serveur().setLevel(app.getIdent(), 3);
        ctl.pause().resume();
        Support.attendre(() -> ctl.get().findViewById(R.id.fin).getVisibility() == View.VISIBLE);
        assertEquals("Etape 3", texte(ctl.get(), R.id.level));
    }

    @Test
    public void offlineShowsTheDialogAndOkClosesTheScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen takes the offline path and shows its dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<ActHome> ctl = Robolectric.buildActivity(ActHome.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // This is an appcompat dialog rather than a framework AlertDialog, so ShadowDialog is used
        // to find it.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ctl.get().isFinishing());
    }

    @Test
    public void aPetalOpensItsGameAndTheButtonsOpenTheShopAndThePolicy() {
        ActHome home = Support.accueil().get();
        // The third petal is game number 2, because game numbers count from 0.
        vue(home, "j3").performClick();
        Intent jeu = shadowOf(home).getNextStartedActivity();
        assertEquals(ActBrouilles.class.getName(), jeu.getComponent().getClassName());
        assertEquals(2, new ObjApplication(home).getNumGame());

        home.findViewById(R.id.joker).performClick();
        assertEquals(ActBilling.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Called the way a layout onClick handler would be, with a null view.
        home.policy(null);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getData().toString().endsWith("/policy2"));
    }

    @Test
    public void nextLevelNeedsThreeGamesAndChargesItsJokers() {
        ActivityController<ActHome> ctl = Support.accueil();
        ActHome home = ctl.get();
        ObjApplication app = new ObjApplication(home);
        int ident = app.getIdent();
        // Two finished games are one short, so suivant must show no dialog.
        app.setTermine(0);
        app.setTermine(1);
        home.suivant(null);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        app.setTermine(2);
        home.suivant(null);
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        // The confirmation must name the 20-joker cost before anything is charged.
        assertTrue(shadowOf(box).getMessage().toString().contains(" 20 joker"));
        int avant = Support.serveur().jokers(ident);
        // Confirming must raise the server level to 2, take 20 jokers and redraw both labels.
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.attendre(() -> texte(home, R.id.level).equals("Etape 2"));
        assertEquals(2, Support.serveur().level(ident));
        assertEquals(avant - 20, Support.serveur().jokers(ident));
        assertEquals("" + (avant - 20), texte(home, R.id.joker));
        // The count of finished games starts again at 0 on the new level.
        assertEquals(0, app.getNbTermines());
        assertEquals("Coup\u00e9s", ((TextView) vue(home, "j1")).getText().toString());
        assertEquals("Amalgam", ((TextView) vue(home, "j5")).getText().toString());
    }

    @Test
    public void downloadedBackgroundsAreShown() {
        ActivityController<ActHome> ctl = Support.accueil();
        ObjApplication app = new ObjApplication(ctl.get());
        // vues.php counts the fonds pictures in the data folder, and this test expects three of
        // them.
        Support.attendre(() -> app.getMaxFonds() == 3);
        assertNotNull(app.getFond(2));
        ctl.pause().resume();
        // After resume the root background must be a bitmap built from a downloaded picture.
        assertTrue(ctl.get().findViewById(R.id.root).getBackground() instanceof BitmapDrawable);
    }
}
