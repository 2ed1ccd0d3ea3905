/*
 * Fetches the player's state off the main thread and, back on it, writes the level and joker count
 * into the application store before calling the listener. launch works only once per instance,
 * since an AsyncTask executes a single time.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Reads the player's level and jokers held by the grid server and stores them.
 */
public class OvhCurrent extends AsyncTask<Void, Void, String> {

    private ObjApplication _app;
    private myListener _listener;

    public OvhCurrent(Context ctx) {
        _app = new ObjApplication(ctx);
    }

    public void addCurrentListener(myListener listener) {
        _listener = listener;
    }

    public void launch() {
        execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return OvhGrille.lire(_app.urlOVH("current") + "?ident=" + _app.getIdent());
    }

    @Override
    protected void onPostExecute(String reponse) {
        // On a network or HTTP failure nothing is stored and the listener is never called.
        if (reponse == null) return;
        for (String ligne : reponse.split("\n")) {
            String[] val = ligne.split("\\|");
            if (val.length < 2) continue;
            if (val[0].equals("level")) _app.setLevel(Integer.parseInt(val[1].trim()));
            if (val[0].equals("joker")) _app.setJoker(Integer.parseInt(val[1].trim()));
        }
        if (_listener != null) _listener.HandleEnd();
    }
}
