/*
 * Builds the menu and shows it in the constructor; the screen then appends its items with
 * listenerOne and listenerTwo, which add to the list inside the dialog already on screen. Call
 * order matters: listenerOne puts a separator before its item, so it comes first and listenerTwo's
 * item goes directly below it. Each tapped item closes the menu before running its action.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A game's menu: its title, gain and minimum, its help, then the items the screen adds.
 */
public class BoxMenu {

    private Context _ctx;
    private ObjApplication _app;
    private AlertDialog _dialog;
    private LinearLayout _list;

    public BoxMenu(Context ctx, ObjApplication app, String name) {
        // A gain or minimum of -1 leaves that line out of the menu.
        this(ctx, app, name, -1, -1);
    }

    public BoxMenu(Context ctx, ObjApplication app, String name, int gain) {
        this(ctx, app, name, gain, -1);
    }

    public BoxMenu(Context ctx, ObjApplication app, final String name, int gain, int mini) {
        _ctx = ctx;
        _app = app;

        _list = new LinearLayout(ctx);
        _list.setOrientation(LinearLayout.VERTICAL);
        _list.addView(new lineMenu(ctx, app, app.getLabelEtape(name)));
        // Only negative values leave a line out; a gain of 0 is still shown.
        if (gain >= 0) _list.addView(new lineMenu(ctx, app, "Gain : " + gain + " joker(s)"));
        if (mini >= 0) _list.addView(new lineMenu(ctx, app, "Minimum : " + mini + " mot(s)"));
        _list.addView(new lineSepar(ctx));
        lineMenu aide = new lineMenu(ctx, app, "Aide");
        aide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The menu is closed first, so only the help dialog stays open.
                _dialog.dismiss();
                new BoxHelp(_ctx, _app, name);
            }
        });
        _list.addView(aide);

        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(_list);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(scroll);
        builder.setNegativeButton("Fermer", null);
        _dialog = builder.create();
        _dialog.show();
    }

    public void listenerOne(myListener listener, String label, boolean enabled) {
        _list.addView(new lineSepar(_ctx));
        item(listener, label, enabled);
    }

    public void listenerTwo(myListener listener, String label, boolean enabled) {
        item(listener, label, enabled);
    }

    /**
     * The item is appended at the end of the list, after the help line and any items added before
     * it.
     */
    private void item(final myListener listener, String label, boolean enabled) {
        lineMenu it = new lineMenu(_ctx, _app, label);
        // A disabled item is greyed and gets no listener, so tapping it does nothing.
        if (enabled) {
            it.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog is closed before the action runs, so an action that opens its own
                    // dialog does not stack it over the menu.
                    _dialog.dismiss();
                    listener.HandleEnd();
                }
            });
        } else {
            it.setInactive();
        }
        _list.addView(it);
    }
}
