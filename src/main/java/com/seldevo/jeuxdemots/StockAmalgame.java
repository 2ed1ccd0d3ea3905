package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class StockAmalgame {

    public StockAmalgame(Context ctx) { }
    public void clean() { }
}
