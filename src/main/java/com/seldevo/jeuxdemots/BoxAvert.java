/*
 * The dialog is built and shown inside the constructor, so addListener is called after it is
 * already on screen; the listener is read only when OK is tapped, which is why setting it late
 * still works.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message; its OK calls the listener.
 */
public class BoxAvert {

    private myListener _listener;

    public BoxAvert(Context ctx, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // With no listener, OK only closes the dialog.
                if (_listener != null) _listener.HandleEnd();
            }
        });
        builder.create().show();
    }

    public void addListener(myListener listener) {
        _listener = listener;
    }
}
