/*
 * Plays levels 1's petals 1 to 4 (croisés, codés, brouillés, chaînés) to the win through their
 * views and solution stocks. It also checks how the cursor moves, how letters are given and
 * swapped, and that progress survives a reopen. Further tests leave screens before their grid
 * arrives by holding AsyncTasks, or by pointing the grids property at a missing path. The home
 * controller is kept in a field, so ouvrir and gagne act on the same home screen.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Mots croisés, codés, brouillés and chaînés (petals 1 to 4 of level 1) against the stand-in, and
 * screens left before their grid arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Set lazily by ouvrir or directly by a test, and reused so that every petal opens from the
     * same home.
     */
    private ActivityController<ActHome> home;

    /** Opens petal n from the home screen and waits until its grid (a view of class c) is built. */
    private <T extends Activity> ActivityController<T> ouvrir(int n, Class<? extends View> c) {
        if (home == null) home = Support.accueil();
        ActivityController<T> ctl = Support.petale(home.get(), n);
        // The wait ends only once at least one view of class c exists under the root.
        Support.attendre(() -> !vues(ctl.get().findViewById(R.id.root), c).isEmpty());
        return ctl;
    }

    /** The views of class c under v, in layout order (row by row for a grid). */
    @SuppressWarnings("unchecked")
    static <V extends View> List<V> vues(View v, Class<V> c) {
        List<V> l = new ArrayList<>();
        // A matching view is collected without looking inside it, so the caller gets the outermost
        // views of class c.
        if (c.isInstance(v)) l.add((V) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(vues(((ViewGroup) v).getChildAt(i), c));
        return l;
    }

    private static String texte(View cell) {
        // The first TextView at or under the view, which for a cell is the letter it shows.
        return vues(cell, TextView.class).get(0).getText().toString();
    }

    /** A new game showed the contract; the win: BoxGagne shows; once the screen is gone, petal n is dimmed on the home screen. */
    private void gagne(ActivityController<? extends Activity> ctl, int n, AlertDialog contrat) {
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        // The contract box opened with the game must still be up, and the win box must be a
        // different dialog.
        assertTrue(contrat.isShowing());
        assertNotSame(contrat, box);
        assertTrue(box.isShowing());
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work started by the button finish before checking that the screen is closing.
        Support.finir();
        assertTrue(ctl.get().isFinishing());
        ctl.pause().stop().destroy();
        // Pausing and resuming home makes it reread the finished games.
        home.pause().resume();
        ImageView p = home.get().findViewById(home.get().getResources().getIdentifier("p" + n, "id", home.get().getPackageName()));
        // A finished petal is dimmed to alpha 0.3.
        Support.attendre(() -> p.getAlpha() == 0.3f);
    }

    // ---- Screens left before their grid arrives

    @Test
    public void screensLeftBeforeTheirGridArrivesFetchItAgainWhenReopened() {
        home = Support.accueil();
        // the fetches and the ad are held, then lost, as when the app is killed before they end
        List<Runnable> taches = new ArrayList<>();
        // Tasks are added to this list and never run, so fetches and the ad stay pending.
        ShadowPausedAsyncTask.overrideExecutor(taches::add);
        ActivityController<ActCroises> cro = Support.petale(home.get(), 1);
        cro.get().findViewById(R.id.down).performClick();
        cro.get().Menu(null);
        // The direction change and the letter hint reach a screen with no grid yet.
        Support.item("Voir la lettre (1 joker)");
        cro.pause().stop().destroy();
        // Game 0 is not marked finished by those taps.
        assertFalse(home.get()._app.getTermine(0));
        ActivityController<ActCases> cas = Support.petale(home.get(), 5);
        // Neither casés nor codés stored a grid while the fetches were held.
        assertFalse(new StockCases(cas.get(), home.get()._app).getLoaded());
        cas.pause().stop().destroy();
        ActivityController<ActCodes> cod = Support.petale(home.get(), 2);
        assertFalse(new StockCodes(cod.get(), home.get()._app).getLoaded());
        cod.pause().stop().destroy();
        // A null executor restores normal running, so the reopened screens fetch again.
        ShadowPausedAsyncTask.overrideExecutor(null);
        ouvrir(5, caseCases.class);
        // The codés grid is built with 5 rows.
        assertEquals(5, ((ViewGroup) ouvrir(2, caseCodes.class).get().findViewById(R.id.grid)).getChildCount());
        // a stored grid, and the screen left before the ad ends
        ouvrir(1, caseCroises.class).pause().stop().destroy();
        ShadowPausedAsyncTask.overrideExecutor(taches::add);
        // Opened again with tasks held, so the screen closes before its ad finishes. The test
        // passes if no exception is thrown.
        Support.petale(home.get(), 1).pause().stop().destroy();
    }

    @Test
    public void aGridWhoseFetchFailedLeavesItsScreenEmptyAndIsFetchedOnReopening() {
        home = Support.accueil();
        String url = Support.serveur().url();
        // Points the grid fetches at a path the server does not serve, so both fetches fail.
        System.setProperty("jeuxdemots.grids", url + "absent/");
        try {
            for (int n : new int[] {1, 5}) {
                ActivityController<Activity> ctl = Support.petale(home.get(), n);
                Support.finir();
                // A failed fetch leaves the grid with no rows.
                assertEquals(0, ((ViewGroup) ctl.get().findViewById(R.id.grid)).getChildCount());
                ctl.pause().stop().destroy();
            }
        } finally {
            // Restored in finally, so later tests and the reopens below fetch real grids.
            System.setProperty("jeuxdemots.grids", url);
        }
        ouvrir(1, caseCroises.class);
        ouvrir(5, caseCases.class);
    }

    // ---- Mots croisés: a cell, a key; the cursor follows the direction

    private static caseTouche touche(Activity a, String l) {
        for (caseTouche t : vues(a.findViewById(R.id.key), caseTouche.class)) if (t.getLettre().equals(l)) return t;
        throw new AssertionError(l);
    }

    @Test
    public void croisesPlayedToTheWin() {
        ActivityController<ActCroises> ctl = ouvrir(1, caseCroises.class);
        AlertDialog contrat = ShadowAlertDialog.getLatestAlertDialog();
        ActCroises a = ctl.get();
        for (caseCroises c : vues(a._lines, caseCroises.class)) {
            // The cell's solution letter comes from its row's horizontal word, where "_" marks a
            // black cell.
            String l = a._stock.getWordH(c.getLig()).substring(c.getCol(), c.getCol() + 1);
            if (l.equals("_")) continue;
            c.performClick();
            // Tapping a cell shows its row's horizontal definition.
            assertEquals(a._stock.getDefh(c.getLig()), a._defin.getText().toString());
            touche(a, l).performClick();
        }
        gagne(ctl, 1, contrat);
    }

    /** Taps the cell, then key Z: the cell where the cursor is then. */
    private static caseCroises tape(ActCroises a, caseCroises c) {
        c.performClick();
        touche(a, "Z").performClick();
        // _current is where the cursor is after the letter was typed.
        return a._current;
    }

    @Test
    public void croisesCursorStopsAtABlackCellOrTheEdgeAndTheGameIsKept() {
        ActivityController<ActCroises> ctl = ouvrir(1, caseCroises.class);
        ActCroises a = ctl.get();
        List<caseCroises> cells = vues(a._lines, caseCroises.class);
        int col = a._stock.getNbCols();
        caseCroises avantNoire = null, bord = null, dessusNoire = null;
        for (int k = 0; k < cells.size(); k++) {
            caseCroises c = cells.get(k);
            if (c.isNoire()) continue;
            // The loop keeps the last match of each kind. bord ends in the last column, avantNoire
            // has a black cell to its right, and dessusNoire has a black cell below it.
            if (c.getCol() == col - 1) bord = c;
            else if (cells.get(k + 1).isNoire()) avantNoire = c;
            if (k + col < cells.size() && cells.get(k + col).isNoire()) dessusNoire = c;
        }
        caseCroises premier = cells.get(0);
        // The cursor stays on a cell whose next cell is black, and on a cell at the right edge.
        assertSame(avantNoire, tape(a, avantNoire));
        assertSame(bord, tape(a, bord));
        // On an open run, typing moves the cursor one cell right.
        assertSame(cells.get(1), tape(a, premier));
        a.findViewById(R.id.down).performClick();
        assertSame(dessusNoire, tape(a, dessusNoire));
        // Going down, typing on the first cell moves the cursor one row down, to index col.
        assertSame(cells.get(col), tape(a, premier));

        ctl.pause().stop().destroy();
        cells = vues(this.<ActCroises>ouvrir(1, caseCroises.class).get()._lines, caseCroises.class);
        for (caseCroises c : new caseCroises[] {avantNoire, bord, dessusNoire, premier})
            assertEquals("Z", texte(cells.get(c.getLig() * col + c.getCol())));
    }

    // ---- Mots codés: a cell selects its code, a key gives that code a letter

    private static caseTchCode cle(Activity a, String l) {
        for (caseTchCode t : vues(a.findViewById(R.id.touches), caseTchCode.class)) if (t.getLetter().equals(l)) return t;
        throw new AssertionError(l);
    }

    /** The cells the player fills: neither black nor given at the start. */
    private static List<caseCodes> codes(Activity a) {
        List<caseCodes> l = new ArrayList<>();
        for (caseCodes c : vues(a.findViewById(R.id.grid), caseCodes.class)) if (!c.getNoire() && !c.getDebut()) l.add(c);
        return l;
    }

    @Test
    public void codesPlayedToTheWin() {
        ActivityController<ActCodes> ctl = ouvrir(2, caseCodes.class);
        AlertDialog contrat = ShadowAlertDialog.getLatestAlertDialog();
        ActCodes a = ctl.get();
        StockCodes st = new StockCodes(a, new ObjApplication(a));
        // Tapping black cells selects nothing, so the key that follows asks for a cell.
        for (caseCodes c : vues(a.findViewById(R.id.grid), caseCodes.class)) if (c.getNoire()) c.performClick();
        cle(a, "A").performClick();
        assertEquals("S\u00e9clectionnez une case de la grille", ShadowToast.getTextOfLatestToast());
        for (caseCodes c : codes(a)) {
            String l = st.getWordH(c.getLig()).substring(c.getCol(), c.getCol() + 1);
            // A code's letter fills every cell with that code, so cells already right are skipped.
            if (c.getResult().equals(l)) continue;
            c.performClick();
            cle(a, l).performClick();
        }
        gagne(ctl, 2, contrat);
    }

    @Test
    public void codesLetterMovesFromOneCodeToAnotherAndTheGameIsKept() {
        ActivityController<ActCodes> ctl = ouvrir(2, caseCodes.class);
        ActCodes a = ctl.get();
        List<caseCodes> cells = codes(a);
        caseCodes x = cells.get(0), y = null;
        // y is the first fillable cell whose code differs from x's.
        for (caseCodes c : cells) if (y == null && c.getCode() != x.getCode()) y = c;
        char ch = 'A';
        while (new StockCodes(a, null).getDepart().indexOf(ch) >= 0) ch++;
        String l = "" + ch;
        x.performClick();
        cle(a, l).performClick();
        y.performClick();
        cle(a, l).performClick();
        // Giving the letter to y's code takes it away from x's code.
        for (caseCodes c : cells) {
            if (c.getCode() == x.getCode()) assertEquals("", c.getResult());
            if (c.getCode() == y.getCode()) assertEquals(l, c.getResult());
        }

        ctl.pause().stop().destroy();
        cells = codes(ouvrir(2, caseCodes.class).get());
        for (caseCodes c : cells) {
            // Text is trimmed before comparing with an empty cell.
            if (c.getCode() == x.getCode()) assertEquals("", texte(c).trim());
            if (c.getCode() == y.getCode()) assertEquals(l, texte(c));
        }
    }

    // ---- Mots brouillés: two taps swap two cells' letters

    @Test
    public void brouillesPlayedToTheWin() {
        ActivityController<ActBrouilles> ctl = ouvrir(3, caseBrouilles.class);
        AlertDialog contrat = ShadowAlertDialog.getLatestAlertDialog();
        ActBrouilles a = ctl.get();
        StockBrouilles st = new StockBrouilles(a, new ObjApplication(a));
        // The right-hand panel shows the vertical definitions, the first one among them.
        assertTrue(texte(a._droite).contains(st.getDefv(0)));
        List<caseBrouilles> cells = vues(a._gauche, caseBrouilles.class);
        for (int k = 0; k < cells.size(); k++) {
            caseBrouilles c = cells.get(k);
            String l = st.getLetter(c.getLig(), c.getCol());
            // Stops as soon as c holds its letter. Later cells that are already good are never
            // taken from.
            for (int m = k + 1; m < cells.size() && !c.getValue().equals(l); m++) {
                caseBrouilles d = cells.get(m);
                if (d.getValue().equals(l) && !d.isGood()) {
                    c.performClick();
                    d.performClick();
                }
            }
        }
        gagne(ctl, 3, contrat);
    }

    @Test
    public void brouillesSwapExchangesTwoCellsAndTheGameIsKept() {
        ActivityController<ActBrouilles> ctl = ouvrir(3, caseBrouilles.class);
        List<caseBrouilles> cells = vues(ctl.get()._gauche, caseBrouilles.class);
        int i = 0, j = 1;
        while (cells.get(i).isNoire()) i++;
        while (cells.get(j).isNoire() || cells.get(j).getValue().equals(cells.get(i).getValue())) j++;
        String vi = cells.get(i).getValue(), vj = cells.get(j).getValue();
        cells.get(i).performClick();
        cells.get(j).performClick();
        assertEquals(vj, cells.get(i).getValue());
        assertEquals(vi, cells.get(j).getValue());

        ctl.pause().stop().destroy();
        cells = vues(this.<ActBrouilles>ouvrir(3, caseBrouilles.class).get()._gauche, caseBrouilles.class);
        assertEquals(vj, texte(cells.get(i)));
        assertEquals(vi, texte(cells.get(j)));
    }

    // ---- Mots chaînés: two taps swap two letters; the definitions are in BoxDefin

    @Test
    public void chainesPlayedToTheWin() {
        ActivityController<ActChaines> ctl = ouvrir(4, caseChaines.class);
        AlertDialog contrat = ShadowAlertDialog.getLatestAlertDialog();
        ActChaines a = ctl.get();
        StockChaines st = new StockChaines(a, new ObjApplication(a));
        List<caseChaines> cells = vues(a.findViewById(R.id.grid), caseChaines.class);
        // Black cells take no part in swaps.
        cells.removeIf(caseChaines::isNoire);
        for (int k = 0; k < cells.size(); k++) {
            caseChaines c = cells.get(k);
            // Swaps c with a later cell that has c's letter as its solution and is not yet valid,
            // stopping once c is valid.
            for (int m = k + 1; m < cells.size() && !c.getValid(); m++) {
                caseChaines d = cells.get(m);
                if (st.getResult(d.getLig(), d.getCol()).equals(c.getLettre()) && !d.getValid()) {
                    c.performClick();
                    d.performClick();
                }
            }
        }
        gagne(ctl, 4, contrat);
    }

    @Test
    public void chainesSwapExchangesTwoLettersAndTheGameIsKept() {
        ActivityController<ActChaines> ctl = ouvrir(4, caseChaines.class);
        ActChaines a = ctl.get();
        // Opens BoxDefin, whose message lists the definitions.
        a.launchDefin(null);
        StockChaines st = new StockChaines(a, null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(st.getDefin(0)));
        List<caseChaines> cells = vues(a.findViewById(R.id.grid), caseChaines.class);
        cells.removeIf(caseChaines::isNoire);
        caseChaines c = cells.get(0), d = null;
        // d is the first cell showing a letter different from c's, so the swap is visible.
        for (caseChaines e : cells) if (d == null && !texte(e).equals(texte(c))) d = e;
        String vc = texte(c), vd = texte(d);
        c.performClick();
        d.performClick();
        assertEquals(vd, texte(c));
        assertEquals(vc, texte(d));

        ctl.pause().stop().destroy();
        cells = vues(this.<ActChaines>ouvrir(4, caseChaines.class).get().findViewById(R.id.grid), caseChaines.class);
        cells.removeIf(caseChaines::isNoire);
        // After the reopen the first cell still shows d's former letter.
        assertEquals(vd, texte(cells.get(0)));
        assertEquals(vc, st.getResult(d.getLig(), d.getCol()));
    }
}
