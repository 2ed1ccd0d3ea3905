package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the letter of a cell and charges its cost in jokers.
 */
public class BoxLetter {

    public BoxLetter(Context ctx, ObjApplication app, int lig, int col, String letter) {
        this(ctx, app, lig, col, letter, 1);
    }

    public BoxLetter(Context ctx, ObjApplication app, int lig, int col, String letter, int cost) {
        app.addJoker(-cost);
        new OvhJoker(ctx, -cost).launch();

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Voir la lettre (" + cost + " joker(s))");
        // Rows and columns are counted from 1 for the player.
        builder.setMessage("Ligne " + (lig + 1) + ", colonne " + (col + 1) + " : " + letter);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
