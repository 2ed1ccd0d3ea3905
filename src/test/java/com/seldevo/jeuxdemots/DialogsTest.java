/*
 * Opens each dialog, either from its screen or by building the box directly on a plain activity,
 * and drives it with Support's button and item helpers. Each test checks what the dialog shows and
 * what it charges. Joker checks compare the local count in ObjApplication with the server's count
 * for the same ident, waiting where the server update is asynchronous. With a new player both
 * counts start at 20.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The dialogs, each opened by its screen (or directly, where that screen is tested in another class). */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static AlertDialog dernier() {
        // The dialog shown most recently, whether or not it is still showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static View texte(View root, String s) {
        // Finds the TextView whose whole text equals s, used to reach labelled keys and titles.
        return Support.trouve(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(s));
    }

    private static ActCroises croises(ActHome home) {
        ActCroises act = Support.<ActCroises>petale(home, 1).get();
        // The croisés grid arrives asynchronously, and its rows are built into _lines.
        Support.attendre(() -> act._lines.getChildCount() > 0);
        return act;
    }

    @Test
    public void homeMenuShowsItsTitleAndOpensTheHelp() {
        ActHome home = Support.accueil().get();
        home.Menu(null);
        AlertDialog menu = dernier();
        assertTrue(texte(shadowOf(menu).getView(), "G\u00e9n\u00e9ralit\u00e9s") != null);
        Support.item("Aide");
        // Choosing an item closes the menu before the help opens.
        assertFalse(menu.isShowing());
        TextView aide = (TextView) shadowOf(dernier()).getView().findViewById(R.id.root);
        // The help view holds HTML rendered as text, so the expected value goes through
        // Html.fromHtml as well.
        assertEquals(android.text.Html.fromHtml(home._app.getHelp("general")).toString(), aide.getText().toString());
    }

    @Test
    public void nextSaysItsCostAndNoStaysOnTheLevel() {
        ActHome home = Support.accueil().get();
        // Marking games 0 to 3 finished makes the next level reachable from home.
        for (int i = 0; i < 4; i++) home._app.setTermine(i);
        home.suivant(null);
        assertTrue(Support.message().contains("10 joker"));
        Support.bouton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dernier().isShowing());
        // Refusing keeps the player on level 1.
        assertEquals(1, home._app.getLevel());
    }

    @Test
    public void croisesHintsChargeJokersHereAndOnTheServer() {
        ActHome home = Support.accueil().get();
        ActCroises act = croises(home);
        ObjApplication app = act._app;
        // Opening a new grid shows the gain it will credit.
        assertTrue(Support.message().contains(act._stock.getGain() + " joker"));
        act.Menu(null);
        Support.item("Voir la lettre (1 joker)");
        // The letter hint reports the cell it reveals, here the first one.
        assertTrue(Support.message().startsWith("Ligne 1, colonne 1 : "));
        act.Menu(null);
        Support.item("Voir le mot (5 jokers)");
        // The letter costs 1 and the word costs 5, so 20 − 1 − 5 = 14.
        assertEquals(14, app.getJoker());
        Support.attendre(() -> Support.serveur().jokers(app.getIdent()) == 14);
    }

    @Test
    public void aDisabledItemDoesNothingSoTooFewJokersChargeNothing() {
        ActHome home = Support.accueil().get();
        ActCroises act = croises(home);
        ObjApplication app = act._app;
        // The local count is set to 3 and the server is not told.
        app.setJoker(3);
        act.Menu(null);
        AlertDialog menu = dernier();
        // With 3 jokers the 5-joker item is disabled, so choosing it neither closes the menu nor
        // opens another dialog.
        Support.item("Voir le mot (5 jokers)");
        assertTrue(menu.isShowing());
        assertEquals(menu, dernier());
        assertEquals(3, app.getJoker());
        // The server's count stays at its starting 20.
        assertEquals(20, Support.serveur().jokers(app.getIdent()));
    }

    @Test
    public void winningCroisesCreditsTheGainOnceAndClosesTheScreen() {
        ActHome home = Support.accueil().get();
        ActivityController<ActCroises> ctl = Support.petale(home, 1);
        ActCroises act = ctl.get();
        Support.attendre(() -> act._lines.getChildCount() > 0);
        ObjApplication app = act._app;
        // The win must add the grid's announced gain to the starting 20.
        int attendu = 20 + act._stock.getGain();
        for (int i = 0; i < act._lines.getChildCount(); i++) {
            lineLettre ligne = (lineLettre) act._lines.getChildAt(i);
            for (int j = 0; j < act._stock.getNbCols(); j++) {
                caseCroises cas = ligne.getCroises(j);
                if (cas.isNoire()) continue;
                cas.performClick();
                // Types each cell's solution letter on the matching key.
                Support.trouve(act._keys, v -> v instanceof caseTouche
                        && ((caseTouche) v).getLettre().equals(cas.getLetter())).performClick();
            }
        }
        assertTrue(app.getTermine(app.getNumGame()));
        assertEquals(attendu, app.getJoker());
        Support.attendre(() -> Support.serveur().jokers(app.getIdent()) == attendu);
        Support.bouton(DialogInterface.BUTTON_POSITIVE);
        // The positive button of the win box closes the screen.
        assertTrue(act.isFinishing());
        ctl.pause().stop().destroy();
        Support.finir();
        // Counts read again after the screen is gone and pending work has run, so a second credit
        // would show here.
        assertEquals(attendu, app.getJoker());
        assertEquals(attendu, Support.serveur().jokers(app.getIdent()));
    }

    @Test
    public void searchKeysWriteAtMostThreeLettersAndOkSearchesThem() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ObjApplication app = new ObjApplication(a);
        // Seeds the stored stages and the coupes data directly, so the screen is built from them.
        app.setEtapes("coupes;5;2;3!$*$!x!");
        app.setCoupes("MAISON!JARDIN");
        ActCoupes act = Robolectric.buildActivity(ActCoupes.class).setup().get();
        Support.finir();
        act.findViewById(R.id.search).performClick();
        View box = shadowOf(dernier()).getView();
        // X, Y and Z fill the three places and W is ignored because the field is full. "-" removes
        // Z, and Q takes its place, giving XYQ.
        for (String s : new String[] {"X", "Y", "Z", "W", "-", "Q"}) texte(box, s).performClick();
        assertEquals("XYQ", ((TextView) box.findViewById(R.id.et)).getText().toString());
        Support.bouton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dernier().isShowing());
        // No piece matches XYQ, so OK closes the box and the toast reports it.
        assertEquals("Pas trouv\u00e9 XYQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void motusHintShowsAnUnplacedLetterOrOffersToBuyJokers() {
        // Starts the server before the ident below is used against it.
        Support.serveur();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ObjApplication app = new ObjApplication(a);
        app.setIdent(901);
        app.setJoker(20);
        app.setMotus("MAISON");
        StockMotus stock = new StockMotus(a, app);
        stock.setCurrent();
        stock.setLine(0, "MAXXXX");
        new BoxJoker(a, app, stock, 1);
        assertEquals("Lettre 3 : I", Support.message());
        // The letter hint costs 2 jokers: 20 becomes 18.
        assertEquals(18, app.getJoker());
        Support.attendre(() -> Support.serveur().jokers(901) == 18);

        app.setJoker(1);
        boolean[] achat = {false};
        // With 1 joker the box offers to buy jokers instead, and its positive button runs the
        // purchase listener.
        new BoxJoker(a, app, stock, 1).addListBill(() -> achat[0] = true);
        Support.bouton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(achat[0]);
        assertEquals(1, app.getJoker());
        // Nothing is charged, locally or on the server.
        assertEquals(18, Support.serveur().jokers(901));
    }

    @Test
    public void lostGameBoxesOfferThePaidTryOnlyWithTwoJokers() {
        Support.serveur();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ObjApplication app = new ObjApplication(a);
        app.setIdent(902);
        app.setJoker(1);
        boolean[] fin = {false};
        new BoxPerdu(a, app).addListfin(() -> fin[0] = true);
        // With 1 joker the paid try is not offered, so the positive button is absent or hidden.
        assertNull(visible(dernier().getButton(DialogInterface.BUTTON_POSITIVE)));
        Support.bouton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(fin[0]);

        app.setJoker(2);
        boolean[] oui = {false};
        new BoxMotus(a, app).ouiListener(() -> oui[0] = true);
        Support.bouton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(oui[0]);
        // With 2 jokers the paid try is accepted, and the server's count for 902 drops to 18.
        Support.attendre(() -> Support.serveur().jokers(902) == 18);
    }

    private static Button visible(Button b) {
        // Returns the button only when it exists and is visible, so a hidden button compares as
        // null.
        return b != null && b.getVisibility() == View.VISIBLE ? b : null;
    }
}
