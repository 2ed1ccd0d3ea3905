/*
 * A numbered row of CaseCoupes cells. The constructor shows the row number, and addCase appends
 * cells to the ligne container. Cells are found either by position or by their own number.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class lineCoupes extends LinearLayout {
    private String _texte;
    private LinearLayout _line;
    private Context _ctx;

    public lineCoupes(Context contexte, int num) {
        super(contexte);
        _ctx = contexte;

        LayoutInflater inflater = (LayoutInflater) contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.line_coupes, this, true);

        _line = root.findViewById(R.id.ligne);
        TextView indice = root.findViewById(R.id.num);
        indice.setText(num + "");
    }


    /**
     * Linear search over the cells: the first whose getNum equals code is returned, or null when
     * none matches.
     */
    public CaseCoupes getCase(int code) {
        for (int n=0; n < _line.getChildCount(); n++) {
            CaseCoupes cp = (CaseCoupes) _line.getChildAt(n);
            if (cp.getNum() == code) return cp;
        }
        return null;
    }

    public void addCase(CaseCoupes cpp) {
        _line.addView(cpp);
    }

    public int getSize() {
        return _line.getChildCount();
    }

    public CaseCoupes getCaseNum(int n) {
        return (CaseCoupes) _line.getChildAt(n);
    }
}
