package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The Mots coupes game is lost: give up, or one more try for 2 jokers when the player has them.
 * It cannot be cancelled. The screen's listeners do the work.
 */
public class BoxPerdu {

    private myListener _fin, _plus;

    public BoxPerdu(Context ctx, ObjApplication app) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Perdu");
        builder.setMessage("Vous n'avez plus d'essai.");
        builder.setCancelable(false);
        builder.setNegativeButton("Abandonner", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (_fin != null) _fin.HandleEnd();
            }
        });
        if (app.getJoker() > 1) {
            builder.setPositiveButton("Un essai de plus (2 jokers)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if (_plus != null) _plus.HandleEnd();
                }
            });
        }
        builder.create().show();
    }

    public void addListfin(myListener listener) {
        _fin = listener;
    }

    public void addListPlus(myListener listener) {
        _plus = listener;
    }
}
