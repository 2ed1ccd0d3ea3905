/*
 * Downloads the grid text of one game line in the background, then stores it and calls the
 * listener on the main thread; on failure neither happens. Its static lire and charger also serve
 * the other server classes as the shared HTTP GET.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the grid of a game line from the grid server and stores it with setFileGrille before
 * the listener's HandleEnd.
 */
public class OvhGrille extends AsyncTask<Void, Void, String> {

    private ObjApplication _app;
    private String _line;
    private myListener _listener;

    public OvhGrille(Context ctx, String line) {
        _app = new ObjApplication(ctx);
        _line = line;
    }

    public void addListener(myListener listener) {
        _listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        return lire(_app.getAdresse(_line));
    }

    @Override
    protected void onPostExecute(String grille) {
        if (grille == null) return;
        _app.setFileGrille(grille);
        if (_listener != null) _listener.HandleEnd();
    }

    /* Lit une page du serveur; null en cas d'erreur */
    static String lire(String adresse) {
        byte[] data = charger(adresse);
        return (data == null) ? null : new String(data, StandardCharsets.UTF_8);
    }

    static byte[] charger(String adresse) {
        HttpURLConnection cnx = null;
        try {
            cnx = (HttpURLConnection) new URL(adresse).openConnection();
            // Ten-second limits on connecting and on each read, so a stalled server ends in null
            // instead of a hung task.
            cnx.setConnectTimeout(10000);
            cnx.setReadTimeout(10000);
            // Any status other than 200 counts as a failure, the same as an exception.
            if (cnx.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = cnx.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (cnx != null) cnx.disconnect();
        }
    }
}
