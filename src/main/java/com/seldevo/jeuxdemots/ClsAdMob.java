package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ad shown when a game screen opens. The listener's HandleEnd runs once the ad is
 * closed or has failed to load. The work begins only after the calling onCreate has returned, on
 * the serial AsyncTask executor, so a grid fetch started in that onCreate has stored its grid first.
 */
public class ClsAdMob {

    private Activity _act;
    private myListener _listener;

    public ClsAdMob(Activity act) {
        _act = act;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) { return null; }

                    @Override
                    protected void onPostExecute(Void result) { charger(); }
                }.execute();
            }
        });
    }

    public void addadsListener(myListener listener) {
        _listener = listener;
    }

    private void charger() {
        InterstitialAd ad = new InterstitialAd(_act);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() { fin(); }

            @Override
            public void onAdFailedToLoad(int errorCode) { fin(); }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    private void fin() {
        if (_listener != null) _listener.HandleEnd();
    }
}
