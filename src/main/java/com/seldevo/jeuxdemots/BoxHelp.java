package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxHelp {

    public BoxHelp(Context ctx, ObjApplication app, String name) { }
}
