package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxLetter {

    public BoxLetter(Context ctx, ObjApplication app, int lig, int col, String letter) { }
    public BoxLetter(Context ctx, ObjApplication app, int lig, int col, String letter, int cost) { }
}
