package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxJoker {

    public BoxJoker(Context ctx, ObjApplication app, StockMotus stock, int numlig) { }
    public void addListBill(myListener listener) { }
    public void addListener(myListener listener) { }
}
