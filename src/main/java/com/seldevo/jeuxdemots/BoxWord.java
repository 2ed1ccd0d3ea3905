/*
 * Charges 5 jokers, both locally and on the server, as soon as it is built and before the dialog
 * shows, then displays the definition with the word under it.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

/**
 * Shows the word of a definition, the current cell's letter marked, for 5 jokers.
 */
public class BoxWord {

    public BoxWord(Context ctx, ObjApplication app, int pos, String definition, String word) {
        app.addJoker(-5);
        new OvhJoker(ctx, -5).launch();

        // pos must lie inside the word: for CHAT and pos 1, the text is C, then a red bold
        // underlined H, then AT.
        String mot = word.substring(0, pos) + "<font color=\"#C62828\"><b><u>" + word.substring(pos, pos + 1)
                + "</u></b></font>" + word.substring(pos + 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Voir le mot (5 jokers)");
        builder.setMessage(Html.fromHtml(definition + "<br><br><big>" + mot + "</big>"));
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
