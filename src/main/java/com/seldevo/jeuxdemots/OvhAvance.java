package com.seldevo.jeuxdemots;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Sends the player's move to the next level to the grid server as soon as it is made.
 */
public class OvhAvance extends AsyncTask<Void, Void, String> {

    private ObjApplication _app;

    public OvhAvance(Context ctx) {
        _app = new ObjApplication(ctx);
        execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return OvhGrille.lire(_app.urlOVH("avance") + "?ident=" + _app.getIdent());
    }
}
