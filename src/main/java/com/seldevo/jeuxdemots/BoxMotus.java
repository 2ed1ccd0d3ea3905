/*
 * Shows the missed-word dialog as soon as it is built. The three setters can still be called after
 * construction, because a button's handler reads its listener field only when clicked. Each button
 * closes the dialog and then calls its listener, if one is set; with none set, the click only
 * closes it. The yes button exists only when the player holds at least 2 jokers, so with 0 or 1
 * joker only Recommencer and the purchase button appear.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The Motus word was missed: one more line for 2 jokers (offered with 2 or more), start again,
 * or buy jokers.
 */
public class BoxMotus {

    private myListener _oui, _non, _acq;

    public BoxMotus(final Context ctx, ObjApplication app) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Mot manqu\u00e9");
        builder.setMessage("Une ligne de plus pour 2 jokers ?");
        if (app.getJoker() > 1) {
            builder.setPositiveButton("Oui (2 jokers)", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // The screen's listener takes the 2 jokers locally; the server is told here.
                    new OvhJoker(ctx, -2).launch();
                    if (_oui != null) _oui.HandleEnd();
                }
            });
        }
        builder.setNegativeButton("Recommencer", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (_non != null) _non.HandleEnd();
            }
        });
        builder.setNeutralButton("Acheter des jokers", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (_acq != null) _acq.HandleEnd();
            }
        });
        builder.create().show();
    }

    public void ouiListener(myListener listener) {
        _oui = listener;
    }

    public void nonListener(myListener listener) {
        _non = listener;
    }

    public void acqListener(myListener listener) {
        _acq = listener;
    }
}
