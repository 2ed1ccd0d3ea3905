package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxNext {

    public BoxNext(Context ctx, ObjApplication app) { }
    public void addListener(myListener listener) { }
}
