/*
 * A text cell for one piece whose background shows its state. The taken flag is kept apart from
 * the search highlight, so setSearch recolours the cell without changing getPris. A new cell
 * starts untaken through unselect, and setNum can reassign its number.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One piece of Mots coupés. Taken (in a word or in a top slot) it shows grey; found by the search
 * it shows yellow.
 */
public class CaseCoupes extends LinearLayout {

    private TextView _tx;
    private int _num;
    private boolean _pris = false;

    public CaseCoupes(Context ctx, String texte, int num) {
        super(ctx);
        _num = num;
        _tx = new TextView(ctx);
        _tx.setTextSize(18);
        _tx.setTextColor(getResources().getColor(R.color.text));
        _tx.setGravity(Gravity.CENTER);
        // The minimum width is 52 density-independent pixels turned into real pixels: on a
        // density-2 screen, 104 px. The padding and margins below are raw pixels.
        _tx.setMinWidth((int) (52 * getResources().getDisplayMetrics().density));
        _tx.setPadding(4, 8, 4, 8);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(2, 2, 2, 2);
        addView(_tx, lp);
        setTexte(texte);
        unselect();
    }

    public String getText() { return _tx.getText().toString(); }
    public void setTexte(String texte) { _tx.setText(texte); }
    public int getNum() { return _num; }
    public void setNum(int num) { _num = num; }

    public void setSelect() {
        _pris = true;
        _tx.setBackground(getResources().getDrawable(R.drawable.cfixe));
    }

    public void unselect() {
        _pris = false;
        _tx.setBackground(getResources().getDrawable(R.drawable.casenormale));
    }

    public boolean getPris() { return _pris; }

    /**
     * Only the background changes; a later setSelect or unselect overrides it.
     */
    public void setSearch() {
        _tx.setBackground(getResources().getDrawable(R.drawable.cselect));
    }
}
