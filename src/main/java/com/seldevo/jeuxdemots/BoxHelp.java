package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ScrollView;

/**
 * Shows the help text of a game, as HTML.
 */
public class BoxHelp {

    public BoxHelp(Context ctx, ObjApplication app, String name) {
        // The game's help HTML is placed in a TextDef inside a ScrollView so that long help can
        // scroll; the dialog is titled with the game's label, and OK only closes it.
        TextDef texte = new TextDef(ctx);
        texte.setTexte(app.getHelp(name));
        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(texte);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Aide : " + app.getLabelEtape(name));
        builder.setView(scroll);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
