package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The game is won: it is recorded finished and its gain credited here and on the server.
 * OK closes the game screen.
 */
public class BoxGagne {

    public BoxGagne(final Context ctx, ObjApplication app, int gain) {
        app.setTermine(app.getNumGame());
        app.addJoker(gain);
        new OvhJoker(ctx, gain).launch();

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Bravo !!!");
        builder.setMessage("Partie gagn\u00e9e : vous recevez " + gain + " joker(s).");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ((Activity) ctx).finish();
            }
        });
        builder.create().show();
    }
}
