package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxMotus {

    public BoxMotus(Context ctx, ObjApplication app) { }
    public void ouiListener(myListener listener) { }
    public void nonListener(myListener listener) { }
    public void acqListener(myListener listener) { }
}
