package com.seldevo.jeuxdemots;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's ShadowToast.makeText never builds a view, so Toast.getView() is null whatever the
 * targetSdkVersion. This shadow gives text toasts the framework's real view (as a device does for
 * targetSdkVersion < 30).
 */
@Implements(Toast.class)
public class ToastWithViewShadow extends ShadowToast {
  @Implementation
  protected static Toast makeText(Context context, CharSequence text, int duration) {
    Toast toast = ShadowToast.makeText(context, text, duration);
    toast.setView(ToastPresenter.getTextToastView(context, text));
    return toast;
  }
}
