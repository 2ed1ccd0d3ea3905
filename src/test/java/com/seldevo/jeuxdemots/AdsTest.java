/*
 * Opens the chaînés screen from home petal 4 and checks two things: that its grid fills in with
 * one row per line of the stored StockChaines data, and that the banner holds an AdView as its
 * first child.
 */
package com.seldevo.jeuxdemots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theAdListenerBuildsTheGridAfterAFetchStartedLater() {
        // ActChaines makes its ClsAdMob before it starts the grid fetch.
        ActChaines chaines = Support.<ActChaines>petale(Support.accueil().get(), 4).get();
        // A StockChaines built on the same activity gives the row count that the built grid must
        // match.
        StockChaines stock = new StockChaines(chaines, new ObjApplication(chaines));
        LinearLayout grid = chaines.findViewById(R.id.grid);
        // The grid arrives asynchronously, so this waits for the first row before anything is
        // counted.
        Support.attendre(() -> grid.getChildCount() > 0);
        assertTrue(stock.getNbLigs() > 0);
        assertEquals(stock.getNbLigs(), grid.getChildCount());
        LinearLayout banner = chaines.findViewById(R.id.adv);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
