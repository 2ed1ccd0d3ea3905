/*
 * Appends an ad banner to the given layout and requests an ad at once; the owning screen must pass
 * its pause, resume and destroy on to the three methods.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The ad banner at the foot of a game screen.
 */
public class ObjPub {

    private AdView _adView;

    public ObjPub(Activity act, LinearLayout lin) {
        _adView = new AdView(act);
        lin.addView(_adView);
        _adView.loadAd(new AdRequest.Builder().build());
    }

    public void pause() { _adView.pause(); }

    public void resume() { _adView.resume(); }

    public void destroy() { _adView.destroy(); }
}
