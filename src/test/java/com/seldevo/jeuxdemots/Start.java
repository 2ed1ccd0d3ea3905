package com.seldevo.jeuxdemots;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the launcher, ActHome, under Robolectric against the
 * grid-server stand-in and prints what the home screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void home() {
        ActHome home = Support.accueil().get();
        StringBuilder s = new StringBuilder("\nGrid server stand-in: " + Support.serveur().url() + "\n");
        s.append(texte(home, R.id.level)).append(" | jokers: ").append(texte(home, R.id.joker)).append('\n');
        for (int i = 1; i <= 5; i++) {
            TextView petal = home.findViewById(home.getResources().getIdentifier("j" + i, "id", home.getPackageName()));
            s.append("petal ").append(i).append(": ").append(petal.getText()).append('\n');
        }
        System.out.println(s);
    }

    private static String texte(ActHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
