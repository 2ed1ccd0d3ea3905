/*
 * Plays Mots casés (level 1, petal 5), Mots coupés (level 2, petal 1) and Motus (level 2, petal 2)
 * through their real views, down to the win or the loss. Shared helpers tap on-screen keys, find
 * cells and pieces, and raise a fresh player to level 2 on the server. Several tests leave a
 * screen and reopen it to show that the game state is kept. The last test checks, directly on a
 * LineMotus, how letters are marked.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Mots casés, Mots coupés and Motus, each opened from its petal against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CasesCoupesMotusTest {

    private static String texte(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Taps the keys (clickable views showing each letter) under root. */
    private static void taper(View root, String s) {
        // Each letter is found again from root at every step, so keys that appear or change after
        // a tap are still found.
        for (char c : s.toCharArray())
            Support.trouve(root, v -> v.hasOnClickListeners() && v instanceof TextView && texte(v).equals("" + c)).performClick();
        // Advancing the main looper by 60 ms runs work the screen posts after the taps, such as
        // checking a completed line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    private static boolean gagne(ObjApplication app) {
        // A win needs both the current game marked finished and the latest dialog message starting
        // with "Partie gagn".
        return app.getTermine(app.getNumGame()) && Support.message().startsWith("Partie gagn");
    }

    /** A new player raised to level 2 on the stand-in, home reopened. */
    private static ActHome niveau2() {
        // The level is set on the server for the player's ident. The second accueil() call then
        // opens home anew, and the caller uses that home for the level-2 petals.
        Support.serveur().setLevel(new ObjApplication(Support.accueil().get()).getIdent(), 2);
        return Support.accueil().get();
    }

    // ---- Mots casés: level 1, petal 5; grid rows "TAS_M ARENE _TRI_ OSIER U_ERE", sample R at (2,2)

    private static ActCases cases(ActHome home) {
        ActCases a = Support.<ActCases>petale(home, 5).get();
        Support.attendre(() -> ((LinearLayout) a.findViewById(R.id.grid)).getChildCount() > 0);
        return a;
    }

    private static caseCases cell(ActCases a, int l, int c) {
        // The grid holds one ViewGroup per row, so this takes row l and then the child at column
        // c.
        return (caseCases) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.grid)).getChildAt(l)).getChildAt(c);
    }

    /** The listed word w, or null when the list does not show it. */
    private static ObjMots mot(ActCases a, String w) {
        return (ObjMots) Support.trouve(a.findViewById(R.id.root), v -> v instanceof ObjMots && ((ObjMots) v).getMot().equals(w));
    }

    /** Places every run of the rows ('H') or of the columns ('V') on its slot. */
    private static void placer(ActCases a, ObjCases g, char sens) {
        // Sets the direction first, so that tapping a cell picks its horizontal or its vertical
        // slot.
        a.findViewById(sens == 'H' ? R.id.right : R.id.down).performClick();
        // In rows mode, n counts the lines and m the cells along each line; in columns mode the
        // two are swapped.
        int n = sens == 'H' ? g.getNbLigs() : g.getNbCols(), m = sens == 'H' ? g.getNbCols() : g.getNbLigs();
        for (int i = 0; i < n; i++) {
            String s = "";
            // A column is read as character i of every row. Column 0 of "TAS_M ARENE _TRI_ OSIER
            // U_ERE" gives "TA_OU".
            for (int j = 0; j < m; j++) s += sens == 'H' ? g.getLigne(i).charAt(j) : g.getLigne(j).charAt(i);
            int j = 0;
            // The -1 limit keeps empty pieces, so j stays the true start offset. For "_TRI_", the
            // empty piece moves j to 1, TRI is placed from cell (2,1), and j then becomes 5.
            for (String w : s.split("_", -1)) {
                // Single letters such as the final M of "TAS_M" are not slots and get no word.
                if (w.length() > 1) {
                    (sens == 'H' ? cell(a, i, j) : cell(a, j, i)).performClick();
                    // The word must be listed at this point, because mot returns null otherwise.
                    mot(a, w).performClick();
                }
                j += w.length() + 1;
            }
        }
    }

    @Test
    public void casesPlayedToTheWinFromItsFetchedGrid() {
        ActHome home = Support.accueil().get();
        ActivityController<ActCases> ctl = Support.petale(home, 5);
        Support.attendre(() -> ((LinearLayout) ctl.get().findViewById(R.id.grid)).getChildCount() > 0);
        // Built on the finished screen, this ObjCases gives the solution rows that placer reads.
        ObjCases g = new ObjCases(ctl.get(), null, false);
        // Checks the sample letter R at row 2, column 2, before any word is placed.
        assertEquals("R", texte(cell(ctl.get(), 2, 2).findViewById(R.id.txt)));
        placer(ctl.get(), g, 'H');
        // The screen is destroyed after only the rows are placed, to check that they survive a
        // reopen.
        ctl.pause().stop().destroy();
        ActCases a = cases(home);
        // The O of OSIER, placed before leaving, is still at the start of row 3.
        assertEquals("O", texte(cell(a, 3, 0).findViewById(R.id.txt)));
        // TRI stays marked as chosen in the list after the reopen.
        assertTrue(mot(a, "TRI").getSelect());
        placer(a, g, 'V');
        assertTrue(gagne(new ObjApplication(a)));
    }

    @Test
    public void casesListsTheSlotLengthAndAWordReplacesAnotherOnItsSlot() {
        ActCases a = cases(Support.accueil().get());
        // the start cell (2,2) lies in the row run TRI: the list holds the three 3-letter words
        LinearLayout m1 = a.findViewById(R.id.mot1), m2 = a.findViewById(R.id.mot2);
        assertEquals(3, m1.getChildCount() + m2.getChildCount());
        // The horizontal slot through the start cell starts at column 1, so TAS puts its T at
        // (2,1).
        mot(a, "TAS").performClick();
        assertEquals("T", texte(cell(a, 2, 1).findViewById(R.id.txt)));
        mot(a, "TRI").performClick();
        // Placing TRI on the same slot frees TAS in the list.
        assertFalse(mot(a, "TAS").getSelect());
        assertTrue(mot(a, "TRI").getSelect());
        assertEquals("I", texte(cell(a, 2, 3).findViewById(R.id.txt)));
        a.findViewById(R.id.down).performClick();
        assertEquals(3, m1.getChildCount() + m2.getChildCount());
        // Going down switches the list to the 5-letter column through column 2, which reads SERIE
        // down the rows. The three 3-letter words are gone from it.
        assertTrue(mot(a, "SERIE") != null && mot(a, "TRI") == null);
    }

    // ---- Mots coupés: level 2, petal 1 (4 words, 3 errors allowed)

    private static ActCoupes coupes(ActHome home) {
        ActCoupes a = Support.<ActCoupes>petale(home, 1).get();
        // The pieces are built into R.id.bas once the grid has arrived, so the wait is on that
        // container.
        Support.attendre(() -> ((LinearLayout) a.findViewById(R.id.bas)).getChildCount() > 0);
        return a;
    }

    private static CaseCoupes piece(ActCoupes a, String s) {
        // A piece already placed (getPris) is skipped. So piece returns null once every copy of s
        // is used.
        return (CaseCoupes) Support.trouve(a.findViewById(R.id.bas), v -> v instanceof CaseCoupes
                && ((CaseCoupes) v).getText().equals(s) && !((CaseCoupes) v).getPris());
    }

    private static void jouer(ActCoupes a, String p1, String p2) {
        piece(a, p1).performClick();
        piece(a, p2).performClick();
        // Lets the screen check the pair it has just received before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    @Test
    public void coupesPlayedToTheWinWithTheSearch() {
        ActHome home = niveau2();
        ActivityController<ActCoupes> ctl = Support.petale(home, 1);
        Support.attendre(() -> ((LinearLayout) ctl.get().findViewById(R.id.bas)).getChildCount() > 0);
        StockCoupes st = new StockCoupes(ctl.get(), new ObjApplication(ctl.get()));
        // The text before ';' is the word itself: its first three letters form one piece and the
        // rest forms the other.
        String w = st.getWord(0).split(";")[0];
        ctl.get().findViewById(R.id.search).performClick();
        // Types the second piece on the search dialog's own keys.
        taper(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), w.substring(3));
        Support.bouton(DialogInterface.BUTTON_POSITIVE);
        ActCoupes a = ctl.get();
        // After OK, the search position _searchl/_searchc points at the matching piece in the
        // bottom grid.
        assertEquals(w.substring(3), ((lineCoupes) ((ViewGroup) a.findViewById(R.id.bas)).getChildAt(a._searchl)).getCaseNum(a._searchc).getText());
        // a piece placed before leaving the screen is back in the grid on return
        piece(a, w.substring(0, 3)).performClick();
        // Pausing and resuming here is the screen-leave the comment above is about.
        ctl.pause().resume();
        jouer(a, w.substring(0, 3), w.substring(3));
        assertEquals("1 / 4", texte(a.findViewById(R.id.score)));
        ctl.pause().stop().destroy();
        a = coupes(home);
        assertEquals("1 / 4", texte(a.findViewById(R.id.score)));
        // After the reopen the first piece counts as taken, so no free copy of it is found.
        assertEquals(null, piece(a, w.substring(0, 3)));
        for (int i = 1; i < 4; i++) {
            w = st.getWord(i).split(";")[0];
            jouer(a, w.substring(0, 3), w.substring(3));
        }
        // All four words are paired, which is the whole game.
        assertTrue(gagne(new ObjApplication(a)));
    }

    @Test
    public void aMissCostsATryAndNoTryLeftOpensBoxPerdu() {
        ActCoupes a = coupes(niveau2());
        StockCoupes st = new StockCoupes(a, new ObjApplication(a));
        String w = st.getWord(0).split(";")[0];
        // Giving the pieces in reverse order is a miss: the remaining tries drop from 3 to 2 and
        // the score stays at 0.
        jouer(a, w.substring(3), w.substring(0, 3));
        assertEquals("2", texte(a.findViewById(R.id.horloge)));
        assertEquals("0 / 4", texte(a.findViewById(R.id.score)));
        // After a miss both pieces are free again.
        assertTrue(piece(a, w.substring(3)) != null && piece(a, w.substring(0, 3)) != null);
        // Three more misses use up the remaining tries.
        for (int i = 0; i < 3; i++) jouer(a, w.substring(3), w.substring(0, 3));
        assertEquals("Perdu", texte(a.findViewById(R.id.horloge)));
        assertEquals("Vous n'avez plus d'essai.", Support.message());
    }

    // ---- Motus: level 2, petal 2 (minimum 1 word)

    private static ActMotus motus(ActHome home) {
        ActMotus a = Support.<ActMotus>petale(home, 2).get();
        // Support.finir lets the reopened screen finish its pending work before the lines are
        // read.
        Support.finir();
        return a;
    }

    private static String courant(ActMotus a) {
        // A StockMotus on the same activity reads the word the screen is currently asking for.
        return new StockMotus(a, new ObjApplication(a)).getCurrent();
    }

    @Test
    public void motusPlayedToTheWin() {
        ActHome home = niveau2();
        ActivityController<ActMotus> ctl = Support.petale(home, 2);
        ActMotus a = ctl.get();
        LinearLayout lignes = a.findViewById(R.id.mid);
        // a missed word before the minimum: six lines, then BoxMotus; starting again clears the lines
        for (int i = 0; i < 6; i++) taper(a.findViewById(R.id.root), "ZZZZZ");
        assertEquals(6, lignes.getChildCount());
        // The dialog offers an extra line for 2 jokers.
        assertEquals("Une ligne de plus pour 2 jokers ?", Support.message());
        // Refusing starts again with a single empty line.
        Support.bouton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, lignes.getChildCount());
        // the word found on its second line; after a reopen only the next word's partial line shows
        String mot = courant(a);
        // The five Z's fill line one wrong. The word minus its first letter then fills line two,
        // so the first letter is given.
        taper(a.findViewById(R.id.root), "ZZZZZ" + mot.substring(1));
        assertEquals("Le mot \u00e9tait bien\n" + mot, Support.message());
        assertEquals("1 mots / 1", texte(a.findViewById(R.id.score)));
        Support.bouton(DialogInterface.BUTTON_POSITIVE);
        // The next word starts with one line.
        assertEquals(1, lignes.getChildCount());
        // Types a partial line, which must survive leaving the screen.
        taper(a.findViewById(R.id.root), "ZZ");
        ctl.pause().stop().destroy();
        a = motus(home);
        lignes = a.findViewById(R.id.mid);
        assertEquals(1, lignes.getChildCount());
        // Child 0 holds the given first letter, so the two typed Z's are at children 1 and 2.
        assertEquals("Z", texte(((ViewGroup) lignes.getChildAt(0)).getChildAt(2)));
        // Completing the partial line with three more Z's and adding five wrong lines uses up this
        // word. With the one-word minimum already met, the game ends as won.
        taper(a.findViewById(R.id.root), "ZZZ");
        for (int i = 0; i < 5; i++) taper(a.findViewById(R.id.root), "ZZZZZ");
        assertTrue(gagne(new ObjApplication(a)));
    }

    private static int couleur(View v) {
        // Reads the fill colour of a letter's GradientDrawable background.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void motusMarksARepeatedLetterOnlyAsOftenAsTheWordHasIt() {
        ObjApplication app = new ObjApplication(RuntimeEnvironment.getApplication());
        LineMotus l = new LineMotus(RuntimeEnvironment.getApplication(), new StockMotus(RuntimeEnvironment.getApplication(), app), 0, "CERISE");
        // Splitting "EEEZZ" on "" gives its five letters. They follow the given C, so CERISE's six
        // cells are all filled.
        for (String c : "EEEZZ".split("")) l.setTestel(c);
        assertTrue(l.complete());
        l.controler();
        int bien = 0xFFEF5350, mal = 0xFFFFEE58, non = 0xFFFFFFFF;
        // The first E is in place and the second E marks CERISE's other E as misplaced. The third
        // E finds no E left, so it is unmarked like both Z's.
        int[] attendu = {bien, bien, mal, non, non, non};
        for (int i = 0; i < 6; i++) assertEquals(attendu[i], couleur(l.getChildAt(i)));
        assertFalse(l.Gagne());
    }
}
