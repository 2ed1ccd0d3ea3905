package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxWord {

    public BoxWord(Context ctx, ObjApplication app, int pos, String definition, String word) { }
}
