/*
 * Joins the stock's definitions into one text, numbered from 1 with one per line, and shows it
 * under the chain's title; with no definitions the message is empty.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The chain's title and its numbered definitions.
 */
public class BoxDefin {

    public BoxDefin(Context ctx, StockChaines stock) {
        String s = "";
        for (int i = 0; i < stock.getNbDefin(); i++) {
            s += (i + 1) + ". " + stock.getDefin(i) + "\n";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(stock.getTitre());
        builder.setMessage(s);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
