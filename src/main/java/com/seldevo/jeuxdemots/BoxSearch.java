package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Asks for a piece of at most three letters. The box_search keys call the screen's lettre
 * handler, which writes into the text view that getSaisie hands over.
 */
public class BoxSearch {

    private myListener _listener;
    private AlertDialog _dialog;
    private TextView _et;

    public BoxSearch(Context ctx) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.box_search, null);
        _et = v.findViewById(R.id.et);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Chercher");
        builder.setView(v);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (_listener != null) _listener.HandleEnd();
            }
        });
        builder.setNegativeButton("Annuler", null);
        _dialog = builder.create();
        _dialog.show();
    }

    public void addListener(myListener listener) {
        _listener = listener;
    }

    public TextView getSaisie() {
        return _et;
    }

    public String getSearch() {
        return _et.getText().toString();
    }

    public void fermer() {
        _dialog.dismiss();
    }
}
