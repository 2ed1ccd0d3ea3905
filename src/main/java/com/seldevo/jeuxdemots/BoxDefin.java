package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxDefin {

    public BoxDefin(Context ctx, StockChaines stock) { }
}
