package com.seldevo.jeuxdemots;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Saves the player's joker balance on the grid server after a purchase.
 */
public class OvhBilling extends AsyncTask<Void, Void, String> {

    private ObjApplication _app;

    public OvhBilling(Context ctx, ObjApplication app, int nb) {
        _app = app;
    }

    @Override
    protected String doInBackground(Void... params) {
        return OvhGrille.lire(_app.urlOVH("billing") + "?ident=" + _app.getIdent() + "&solde=" + _app.getJoker());
    }
}
