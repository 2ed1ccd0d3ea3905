package com.seldevo.jeuxdemots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One word of the Mots casés list. Once placed it keeps its slot (direction, row, column) and shows
 * struck through; a free word has no slot (-1).
 */
public class ObjMots extends LinearLayout {

    private String _mot;
    private int _num;
    private boolean _select = false;
    private char _sns = ' ';
    private int _lig = -1, _col = -1;
    private TextView _tx;

    public ObjMots(Context ctx, int num, String mot) {
        super(ctx);
        _num = num;
        _mot = mot;
        _tx = new TextView(ctx);
        _tx.setText(mot);
        _tx.setTextSize(18);
        _tx.setPadding(8, 4, 8, 4);
        addView(_tx);
        unSelect();
    }

    public String getMot() { return _mot; }
    public int getNum() { return _num; }
    public int getLength() { return _mot.length(); }
    public boolean getSelect() { return _select; }

    public void setSelect(char sens, int x, int y) {
        _select = true; _sns = sens; _lig = x; _col = y;
        _tx.setPaintFlags(_tx.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        _tx.setTextColor(Color.GRAY);
    }

    public void unSelect() {
        _select = false; _sns = ' '; _lig = -1; _col = -1;
        _tx.setPaintFlags(_tx.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        _tx.setTextColor(Color.BLACK);
    }

    public char getSns() { return _sns; }
    public int getLig() { return _lig; }
    public int getCol() { return _col; }

    /* Un autre mot que num est placé sur cette place */
    public boolean getDeja(int num, char sens, int x, int y) {
        return _select && _num != num && _sns == sens && _lig == x && _col == y;
    }
}
