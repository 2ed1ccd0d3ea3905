package com.seldevo.jeuxdemots;

import android.content.Context;
import android.widget.LinearLayout;

// SKELETON: compiles only; made real by its issue.
public class LineMotus extends LinearLayout {

    public LineMotus(Context ctx, StockMotus stock, int numlig, String mot) { super(ctx); }
    public void setTestel(String lettre) { }
    public void reculer() { }
    public boolean complete() { return false; }
    public void controler() { }
    public boolean Gagne() { return false; }
}
