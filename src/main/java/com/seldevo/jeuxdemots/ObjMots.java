package com.seldevo.jeuxdemots;

import android.content.Context;
import android.widget.LinearLayout;

// SKELETON: compiles only; made real by its issue.
public class ObjMots extends LinearLayout {

    public ObjMots(Context ctx) { super(ctx); }
    public String getMot() { return ""; }
    public int getNum() { return 0; }
    public int getLength() { return 0; }
    public boolean getSelect() { return false; }
    public void setSelect(char sens, int x, int y) { }
    public void unSelect() { }
    public char getSns() { return 'H'; }
    public int getLig() { return 0; }
    public int getCol() { return 0; }
    public boolean getDeja(int num, char sens, int x, int y) { return false; }
}
