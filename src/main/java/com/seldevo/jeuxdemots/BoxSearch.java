package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxSearch {

    public BoxSearch(Context ctx) { }
    public void addListenr(myListener listener) { }
    public String getSearch() { return ""; }
    public void fermer() { }
}
