/*
 * Plays Anagram, Torrent and Amalgam by clicks, starting from the home screen. A test first raises
 * the stored level to 2, taps a petal through Support.petale, and then plays. Each game's state
 * sits in its Stock class, which a test builds on the same context to seed or read values. Seeded
 * values are set before the screen opens, or the screen is rebuilt with rouvrir, and that rebuild
 * also checks that progress persists. Win and loss are read from the latest AlertDialog title and
 * from ObjApplication.getTermine, which takes the 0-based game index: 2, 3 and 4 for petals 3, 4
 * and 5.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Anagram, Torrent and Amalgam (level 2 petals 3, 4, 5) against the grid-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Level2GamesTest {

    /**
     * Changes the level only in ObjApplication, after the level-1 home screen has loaded, so the
     * next petal tap opens a level-2 game.
     */
    private static ActHome niveau2() {
        ActHome home = Support.accueil().get();
        new ObjApplication(home).setLevel(2);
        return home;
    }

    /** The screen's grid (or tiles) once its ClsAdMob listener has built it. */
    private static ViewGroup jeu(Activity a, int id) {
        // The grid fills in after setup returns, so reading its children straight away would find
        // none.
        ViewGroup g = a.findViewById(id);
        Support.attendre(() -> g.getChildCount() > 0);
        return g;
    }

    /**
     * The new instance gets no intent from the old one, so it has to rebuild everything from
     * stored state.
     */
    private static <T extends Activity> ActivityController<T> rouvrir(ActivityController<T> ctl, Class<T> cls) {
        ctl.pause().stop().destroy();
        return Robolectric.buildActivity(cls).setup();
    }

    /**
     * Depth-first, the first TextView whose text matches exactly; a label that is absent gives
     * null, and the click that follows then fails.
     */
    private static View vue(View v, String texte) {
        return Support.trouve(v, x -> x instanceof TextView && ((TextView) x).getText().toString().equals(texte));
    }

    private static String texte(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fails if no AlertDialog has been shown in this test.
     */
    private static String titre() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Maps k from 0 to 15 onto a 4 by 4 grid, with the row at child k/4+1 and the column numbered
     * from 1; for example, k=6 gives row child 2, column 3.
     */
    private static caseAnagram cellule(Activity a, int k) {
        return ((lineLettre) jeu(a, R.id.grid).getChildAt(k / 4 + 1)).getAnagram(k % 4 + 1);
    }

    /**
     * Selects the cell first, then clicks the parent of the key label that shows the letter.
     */
    private static void taper(Activity a, int k, String lettre) {
        cellule(a, k).performClick();
        ((View) vue(a.findViewById(R.id.key), lettre).getParent()).performClick();
    }

    @Test
    public void anagramIsPlayedFromItsPetalToTheWinAndKeptOnReopening() {
        ActivityController<ActAnagram> ctl = Support.petale(niveau2(), 3);
        StockAnagram st = new StockAnagram(ctl.get(), new ObjApplication(ctl.get()));
        // Fills 15 of the 16 cells with letters from the horizontal words; for example, k=5 takes
        // word 1, character 1. With one cell still empty the game is not finished.
        for (int k = 0; k < 15; k++) taper(ctl.get(), k, st.getWordH(k / 4).substring(k % 4, k % 4 + 1));
        assertFalse(new ObjApplication(ctl.get()).getTermine(2));

        ctl = rouvrir(ctl, ActAnagram.class);
        ActAnagram a = ctl.get();
        // After reopening, the typed letters are kept and the last cell is still blank.
        assertEquals("S", ((TextView) cellule(a, 0).findViewById(R.id.letter)).getText().toString());
        assertEquals(" ", ((TextView) cellule(a, 15).findViewById(R.id.letter)).getText().toString());
        // The sixteenth letter completes the grid and wins.
        taper(a, 15, "E");
        assertEquals("Bravo !!!", titre());
        assertTrue(new ObjApplication(a).getTermine(2));
        // A letter typed after the win must leave the stored result unchanged.
        taper(a, 0, "Z");
        assertEquals("S", st.getResult(0, 0));
    }

    /**
     * Tiles sit in rows of 6, so i=7 is row 1, column 1.
     */
    private static void tuile(Activity a, int i) {
        ((ViewGroup) jeu(a, R.id.jetons).getChildAt(i / 6)).getChildAt(i % 6).performClick();
    }

    /**
     * Writes the code and factor of tile i straight into the store, so they show only after
     * rouvrir.
     */
    private static void jeton(StockTorrent st, int i, int code, int facteur) {
        st.setJeton(i, code);
        st.setLettreFacteur(i, facteur);
    }

    @Test
    public void torrentScoresEachTileTimesItsFactorAndIsWonFromItsPetal() {
        ActivityController<ActTorrent> ctl = Support.petale(niveau2(), 4);
        jeu(ctl.get(), R.id.jetons);
        StockTorrent st = new StockTorrent(ctl.get(), new ObjApplication(ctl.get()));
        jeton(st, 0, 11, 3); // K, 9 points, factor 3
        jeton(st, 1, 1, 1);
        jeton(st, 2, 1, 1);
        jeton(st, 3, 5, 1);
        ctl = rouvrir(ctl, ActTorrent.class);
        // The first word uses tiles 1 and 2 and scores 2, as the counter checked below shows.
        tuile(ctl.get(), 1);
        tuile(ctl.get(), 2);
        vue(ctl.get().findViewById(R.id.root), "Valider").performClick();

        ctl = rouvrir(ctl, ActTorrent.class);
        ActTorrent t = ctl.get();
        assertEquals("K", ((caseTorrent) ((ViewGroup) jeu(t, R.id.jetons).getChildAt(0)).getChildAt(0)).getLetter());
        // Words played out of 10, then the total out of the minimum 20.
        assertEquals("1 / 10 mots - 2 / 20", texte(t, R.id.score));
        tuile(t, 0);
        tuile(t, 3);
        vue(t.findViewById(R.id.root), "Valider").performClick();
        // Traced: 9x3 + 1x1 = 28 with a length factor of 1 for two letters, so the total becomes 2
        // + 28 = 30, which reaches 20 and wins.
        assertEquals("KE\n9x3 + 1x1\nlongueur x1\n= 28", texte(t, R.id.dernier));
        assertEquals(30, st.getTotal());
        assertEquals("Bravo !!!", titre());
        assertTrue(new ObjApplication(t).getTermine(3));
    }

    @Test
    public void torrentIsLostWhenItsTenthWordLeavesTheTotalBelowTheMinimum() {
        ActivityController<ActTorrent> ctl = Support.petale(niveau2(), 4);
        jeu(ctl.get(), R.id.jetons);
        StockTorrent st = new StockTorrent(ctl.get(), new ObjApplication(ctl.get()));
        // Marks nine words as played, so the next word is the tenth.
        st.setNBMots(9);
        jeton(st, 0, 1, 1);
        jeton(st, 1, 5, 1);
        ctl = rouvrir(ctl, ActTorrent.class);
        ActTorrent t = ctl.get();
        tuile(t, 0);
        tuile(t, 1);
        // Valider is called directly with a null view, as an onClick handler would be.
        t.Valider(null);
        // The tenth word leaves the total under 20, so the game is lost.
        assertEquals("Perdu", titre());
        assertTrue(st.getPerdu());
        // Once the game is lost, tile taps no longer build a word.
        tuile(t, 2);
        assertEquals("", texte(t, R.id.mot));

        AlertDialog perdu = ShadowAlertDialog.getLatestAlertDialog();
        ctl = rouvrir(ctl, ActTorrent.class);
        jeu(ctl.get(), R.id.jetons);
        // Reopening must show a fresh Perdu dialog, not the old one.
        assertNotSame(perdu, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Perdu", titre());
        // The negative button starts the game over, and finir lets the work it starts end before
        // the counters and flag are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Support.finir();
        assertEquals("0 / 10 mots - 0 / 20", texte(ctl.get(), R.id.score));
        assertFalse(st.getPerdu());
    }

    /**
     * Child lig of the grid is a row, and col picks a letter within it.
     */
    private static void lettre(Activity a, int lig, int col) {
        ((lineAmalgame) jeu(a, R.id.grid).getChildAt(lig)).getLetter(col).performClick();
    }

    @Test
    public void amalgamScoresWithTheLengthFactorAndIsWonFromItsPetal() {
        ActHome home = niveau2();
        StockAmalgame st = new StockAmalgame(home);
        for (int col = 0; col < 7; col++) st.setCode(0, col, col + 1); // ABCDEFG
        st.setCode(1, 0, 1);
        st.setCode(1, 1, 5);
        ActivityController<ActAmalgam> ctl = Support.petale(home, 5);
        // The first word takes two letters from row 1 and scores 2.
        lettre(ctl.get(), 1, 0);
        lettre(ctl.get(), 1, 1);
        vue(ctl.get().findViewById(R.id.root), "Valider").performClick();

        ctl = rouvrir(ctl, ActAmalgam.class);
        ActAmalgam a = ctl.get();
        // A letter already used stays dimmed to exactly 0.3 after the screen is rebuilt.
        assertEquals(0.3f, ((lineAmalgame) jeu(a, R.id.grid).getChildAt(1)).getLetter(1).getAlpha(), 0f);
        assertEquals("1 mots - 2 / 20", texte(a, R.id.score));
        for (int col = 0; col < 7; col++) lettre(a, 0, col);
        vue(a.findViewById(R.id.root), "Valider").performClick();
        // 1+3+2+2+1+4+2 = 15, twice for seven letters
        assertEquals("ABCDEFG : 30", texte(a, R.id.dernier));
        assertFalse(st.getTaken(0, 0));
        assertEquals("Bravo !!!", titre());
        assertTrue(new ObjApplication(a).getTermine(4));
    }

    @Test
    public void amalgamHintsDrawEveryVowelAndEveryConsonant() {
        // A single cell is enough to test the random hint draw, with no screen needed.
        caseAmalgame c = new caseAmalgame(RuntimeEnvironment.getApplication(), 0, 0, 1);
        Set<String> voyelles = new TreeSet<>(), consonnes = new TreeSet<>();
        // 500 draws of each kind make it very likely that every letter shows up; the sorted sets
        // then list the vowels and the consonants that the draws returned.
        for (int i = 0; i < 500; i++) {
            c.Modifier(true);
            voyelles.add(c.getLetter());
            c.Modifier(false);
            consonnes.add(c.getLetter());
        }
        assertEquals("[A, E, I, O, U]", voyelles.toString());
        assertEquals("[B, C, D, F, G, H, J, K, L, M, N, P, Q, R, S, T, V, W, X, Y, Z]", consonnes.toString());
    }
}
