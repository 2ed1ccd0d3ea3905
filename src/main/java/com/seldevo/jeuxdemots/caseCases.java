/*
 * A grid cell view for a letter-filling game that inflates letter_cases, shows a player result as
 * text and keeps the solution letter with its row and column. A '_' solution makes a black cell. A
 * first cell is drawn in the first colour and keeps its initial result, because setResult and
 * unResult both skip it. Callers switch the background with setNormal, setSelect and setPressed,
 * and compare getResult with getLetter.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class caseCases extends LinearLayout {
    private String _result = "$";
    private char _lettre;
    private int _lig, _col;
    private Boolean _first;
    private LinearLayout _fnd;
    private TextView _tx;


    public caseCases(Context ctx, char result, char lettre, int lig, int col, Boolean first){
        super(ctx);
        // The char becomes a one-character String, so a result of 'E' is stored as "E".
        _result = "" + result;
        _lettre = lettre;
        _lig = lig;
        _col = col;
        _first = first;
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.letter_cases, this, true);
        _tx = root.findViewById(R.id.txt);
        _fnd = root.findViewById(R.id.fnd);
        if (_first) _tx.setTextColor(getResources().getColor(R.color.first));
        if (lettre == '_') { _fnd.setBackground(getResources().getDrawable(R.drawable.cnoire)); }
        else {               _fnd.setBackground(getResources().getDrawable(R.drawable.cletter)); }
        _tx.setText(""+_result);
    }

    public void setNormal() {
        _fnd.setBackground(getResources().getDrawable(R.drawable.cletter));
    }

    public String getLetter() {
        return String.valueOf(_lettre);
    }


    public void setSelect() {
        _fnd.setBackground(getResources().getDrawable(R.drawable.cselect));
    }
    public void setPressed() {
        _fnd.setBackground(getResources().getDrawable(R.drawable.cpressed));
    }


    public boolean getNoire() {return (_lettre == '_'); }

    public void setResult(String  r) {
        if (! _first) {
            _tx.setText(r);
            _result = r;
        }
    }
    public String getResult() {
        return _result;
    }
    public int getLigne() {return _lig;}
    public int getColonne() {return _col;}

    /**
     * Black and first cells are left untouched; other cells return to the "$" value that getResult
     * then reports, with empty text shown.
     */
    public void unResult() {
        if (_lettre != '_' && ! _first) {
            _result = "$";
            _tx.setText("");
        }
    }
    /**
     * Passing '_' changes nothing; any other char replaces the text and turns it to the error
     * colour.
     */
    public void setError(char error) {
        if (error != '_') {
            _tx.setText("" + error);
            _tx.setTextColor(getResources().getColor(R.color.error));
        }
    }
}
