package com.seldevo.jeuxdemots;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Adds a signed number of jokers to the player's count on the grid server.
 */
public class OvhJoker extends AsyncTask<Void, Void, String> {

    private ObjApplication _app;
    private int _nb;

    public OvhJoker(Context ctx, int nb) {
        _app = new ObjApplication(ctx);
        _nb = nb;
    }

    public void launch() {
        execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return OvhGrille.lire(_app.urlOVH("joker") + "?ident=" + _app.getIdent() + "&nb=" + _nb);
    }
}
