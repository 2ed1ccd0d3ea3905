package com.seldevo.jeuxdemots;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Asks the grid server for the player's ident (a new one for a new player), the levels, the word
 * lists and the help texts, and stores them.
 */
public class OvhInit extends AsyncTask<Void, Void, String> {

    private ObjApplication _app;
    private myListener _listener;

    public OvhInit(Context ctx) {
        _app = new ObjApplication(ctx);
    }

    public void addListener(myListener listener) {
        _listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        return OvhGrille.lire(_app.urlOVH("init") + "?ident=" + _app.getIdent());
    }

    @Override
    protected void onPostExecute(String reponse) {
        if (reponse == null) return;
        // Une ligne par valeur : cle|valeur, ou help|jeu|texte
        for (String ligne : reponse.split("\n")) {
            String[] val = ligne.split("\\|", 3);
            if (val.length < 2) continue;
            switch (val[0]) {
                case "ident":  _app.setIdent(Integer.parseInt(val[1].trim())); break;
                case "etapes": _app.setEtapes(val[1]); break;
                case "coupes": _app.setCoupes(val[1]); break;
                case "motus":  _app.setMotus(val[1]); break;
                case "help":   if (val.length == 3) _app.setHelp(val[1], val[2]); break;
            }
        }
        if (_listener != null) _listener.HandleEnd();
    }
}
