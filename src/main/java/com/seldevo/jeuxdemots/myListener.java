/*
 * Listener interface declaring one method, HandleEnd, for implementers to define.
 */
package com.seldevo.jeuxdemots;

import java.util.EventListener;

interface myListener extends EventListener {
    void HandleEnd();
}
