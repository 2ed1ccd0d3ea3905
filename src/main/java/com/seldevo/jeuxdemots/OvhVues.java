/*
 * Asks the server how many backgrounds exist, then downloads them one by one in the background and
 * writes each into the files directory. The count returned is how many were saved, in order,
 * before the first failure, and only a count above zero is stored.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads the background pictures into the app's files directory, under the names getFond
 * reads, then stores how many there are.
 */
public class OvhVues extends AsyncTask<Void, Void, Integer> {

    private Activity _act;
    private ObjApplication _app;

    public OvhVues(Activity act, ObjApplication app) {
        _act = act;
        _app = app;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        String reponse = OvhGrille.lire(_app.urlOVH("vues"));
        if (reponse == null || !reponse.startsWith("fonds|")) return 0;
        int nb = Integer.parseInt(reponse.substring(6).trim());
        for (int i = 0; i < nb; i++) {
            String file = "" + i;
            while (file.length() < 3) file = "0" + file;
            byte[] img = OvhGrille.charger(_app.urlGrille() + "JM/fonds/fonds" + file + ".png");
            if (img == null) return i;
            try {
                FileOutputStream out = new FileOutputStream(new File(_act.getFilesDir(), "fonds" + file + ".png"));
                out.write(img);
                out.close();
            } catch (Exception e) {
                return i;
            }
        }
        return nb;
    }

    @Override
    protected void onPostExecute(Integer nb) {
        // Zero, from a bad reply or a failed first file, leaves the stored count as it was.
        if (nb > 0) _app.setMaxFonds(nb);
    }
}
