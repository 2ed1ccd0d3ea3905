package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxMenu {

    public BoxMenu(Context ctx, ObjApplication app, String name) { }
    public BoxMenu(Context ctx, ObjApplication app, String name, int gain) { }
    public BoxMenu(Context ctx, ObjApplication app, String name, int gain, int mini) { }
    public void listenerOne(myListener listener, String label, boolean enabled) { }
    public void listenerTwo(myListener listener, String label, boolean enabled) { }
}
