package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shown once when a new game starts: what winning it brings.
 */
public class BoxContrat {

    public BoxContrat(Context ctx, ObjApplication app, int type, int gain) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Nouvelle partie");
        builder.setMessage("Gagnez cette partie et recevez " + gain + " joker(s).");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
