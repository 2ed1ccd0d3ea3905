package com.seldevo.jeuxdemots;

import android.content.Context;
import android.widget.LinearLayout;

// SKELETON: compiles only; made real by its issue.
public class CaseCoupes extends LinearLayout {

    public CaseCoupes(Context ctx, String texte, int num) { super(ctx); }
    public String getText() { return ""; }
    public void setTexte(String texte) { }
    public int getNum() { return 0; }
    public void setNum(int num) { }
    public void setSelect() { }
    public void unselect() { }
    public boolean getPris() { return false; }
    public void setSearch() { }
}
