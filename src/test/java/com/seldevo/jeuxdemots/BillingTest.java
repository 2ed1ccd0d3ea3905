/*
 * Taps ActBilling's pack buttons with IabHelper's test payment flag off and then on. After each
 * run it compares the local joker count, the server's count for the player's ident and the texts
 * of the balance and message views. The flag is static, so it is reset after every test.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seldevo.jeuxdemots.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void unpaid() {
        // Without this reset, a paid test would make purchases succeed in whichever test runs
        // next.
        IabHelper.setPaidForTest(false);
    }

    /**
     * Opens the home screen and then builds and sets up an ActBilling activity.
     */
    private ActBilling boutique() {
        ActHome home = Support.accueil().get();
        return Robolectric.buildActivity(ActBilling.class).setup().get();
    }

    private static String texte(ActBilling shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidPackCreditsNothing() {
        ActBilling shop = boutique();
        ObjApplication app = new ObjApplication(shop);
        int avant = app.getJoker();
        // The balance view shows three lines, so with 20 jokers it reads "Solde\n20\njokers".
        assertEquals("Solde\n" + avant + "\njokers", texte(shop, R.id.tresor));
        for (int id : new int[] {R.id.p1, R.id.p2, R.id.p9}) shop.findViewById(id).performClick();
        // Lets pending work run before checking that none of the three taps changed any count.
        Support.finir();
        assertEquals(avant, app.getJoker());
        assertEquals(avant, Support.serveur().jokers(app.getIdent()));
        assertEquals("", texte(shop, R.id.mess));
    }

    @Test
    public void paidPackCreditsItsJokersAndTheServerKeepsTheBalance() {
        ActBilling shop = boutique();
        ObjApplication app = new ObjApplication(shop);
        int avant = app.getJoker();
        // The flag is set after the shop is built but before the tap, so only the purchase sees
        // it.
        IabHelper.setPaidForTest(true);
        shop.findViewById(R.id.p2).performClick();
        // Pack p2 credits 50 jokers, so with 20 before the server must reach 70; the loop waits
        // for that asynchronous update.
        Support.attendre(() -> Support.serveur().jokers(app.getIdent()) == avant + 50);
        assertEquals(avant + 50, app.getJoker());
        assertEquals("Solde\n" + (avant + 50) + "\njokers", texte(shop, R.id.tresor));
        assertEquals("Succes", texte(shop, R.id.mess));
    }
}
