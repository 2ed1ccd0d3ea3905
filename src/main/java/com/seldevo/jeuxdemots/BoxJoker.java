/*
 * The constructor takes one of two paths. With fewer than 2 jokers it shows an offer whose button
 * calls the bill listener; otherwise it finds a column, charges 2 jokers locally and through
 * OvhJoker, and shows that letter, and OK then calls the other listener. Both listeners are read
 * only when a button is tapped, so they can be added after the constructor returns.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows, for 2 jokers, one letter of the Motus word that the lines so far have not placed; with
 * too few jokers it offers to buy some.
 */
public class BoxJoker {

    private myListener _bill, _listener;

    public BoxJoker(Context ctx, ObjApplication app, StockMotus stock, int numlig) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        if (app.getJoker() < 2) {
            builder.setTitle("Pas assez de jokers");
            builder.setMessage("Il faut 2 jokers pour voir une lettre.");
            builder.setPositiveButton("Acheter des jokers", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if (_bill != null) _bill.HandleEnd();
                }
            });
            builder.setNegativeButton("Annuler", null);
            builder.create().show();
            // Returning here charges nothing.
            return;
        }

        // The first letter is given; a stored line holds the word's letters from index 0.
        String mot = stock.getCurrent();
        int col = -1;
        for (int c = 1; c < mot.length() && col == -1; c++) {
            col = c;
            for (int i = 0; i < numlig; i++) {
                String l = stock.getLine(i);
                // A line too short to reach column c does not count as placing that letter.
                if (l.length() > c && l.charAt(c) == mot.charAt(c)) col = -1;
            }
        }
        // When every column is placed, no joker is charged and the dialog has no title.
        if (col == -1) {
            builder.setMessage("Toutes les lettres sont d\u00e9j\u00e0 plac\u00e9es.");
        } else {
            app.addJoker(-2);
            new OvhJoker(ctx, -2).launch();
            builder.setTitle("Voir une lettre (2 jokers)");
            builder.setMessage("Lettre " + (col + 1) + " : " + mot.charAt(col));
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (_listener != null) _listener.HandleEnd();
            }
        });
        builder.create().show();
    }

    public void addListBill(myListener listener) {
        _bill = listener;
    }

    public void addListener(myListener listener) {
        _listener = listener;
    }
}
