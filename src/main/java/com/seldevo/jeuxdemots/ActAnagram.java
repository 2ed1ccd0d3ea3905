package com.seldevo.jeuxdemots;

import android.app.Activity;

// SKELETON: compiles only; made real by its issue.
public class ActAnagram extends Activity {
}
