/*
 * Builds and shows the level-change dialog at once; addListener may follow construction, since the
 * yes handler reads the listener only on click.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to move to the next level, saying its cost in jokers; yes calls the listener.
 */
public class BoxNext {

    private myListener _listener;

    public BoxNext(Context ctx, ObjApplication app) {
        // Each game of the level not yet finished costs 10 jokers: with 3 games left, the price
        // shown is 30.
        int cost = (ObjApplication.NBPETAL - app.getNbTermines()) * 10;

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Etape " + (app.getLevel() + 1));
        builder.setMessage("Passer \u00e0 l'\u00e9tape suivante pour " + cost + " joker(s) ?");
        builder.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (_listener != null) _listener.HandleEnd();
            }
        });
        // With no listener, Non only closes the dialog.
        builder.setNegativeButton("Non", null);
        builder.create().show();
    }

    public void addListener(myListener listener) {
        _listener = listener;
    }
}
