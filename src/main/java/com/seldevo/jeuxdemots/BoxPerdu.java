package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxPerdu {

    public BoxPerdu(Context ctx, ObjApplication app) { }
    public void addListfin(myListener listener) { }
    public void addListPlus(myListener listener) { }
}
