package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxContrat {

    public BoxContrat(Context ctx, ObjApplication app, int type, int gain) { }
}
