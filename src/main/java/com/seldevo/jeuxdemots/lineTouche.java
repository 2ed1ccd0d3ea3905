/*
 * A keyboard row that reuses the line_lettre layout and appends caseTouche keys to its line
 * container in call order.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class lineTouche extends LinearLayout {
    ObjApplication _app;
    Context _ctx;
    LinearLayout _line;
    String _lettre;

    public lineTouche(Context contexte) {
        super(contexte);
        _ctx = contexte;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.line_lettre, this, true);
        _line = findViewById(R.id.line);
    }

    public void setTouche(caseTouche t) {
        _line.addView(t);
    }

}
