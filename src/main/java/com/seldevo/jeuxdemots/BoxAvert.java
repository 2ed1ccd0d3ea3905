package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class BoxAvert {

    public BoxAvert(Context ctx, String title, String message) { }
    public void addListener(myListener listener) { }
}
