package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxGagne {

    public BoxGagne(Context ctx, ObjApplication app, int gain) { }
}
