/*
 * A cell of a coded-letter grid that inflates letter_codes and shows the player result in one
 * TextView and a number code in another. It also keeps the solution letter with its row and
 * column. A '_' letter makes a black cell whose code label is blanked. After setDebut marks a cell
 * as given, unResult no longer clears it. getOK checks the entered result against the solution.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class caseCodes extends LinearLayout {
    private String _result = "";
    private char _lettre;
    private int _lig, _col;
    private int _num;
    FrameLayout _fnd;
    TextView _tx, _tn;
    Boolean _deb = false;


    public caseCodes(Context ctx, char result, char lettre, int num, int lig, int col){
        super(ctx);
        // Appending the char to the empty initial String gives a one-character result, so 'R'
        // becomes "R".
        _result += result;
        _lettre = lettre;
        _num = num;
        _lig = lig;
        _col = col;

        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.letter_codes, this, true);

        _tx = root.findViewById(R.id.txt);
        _tn = root.findViewById(R.id.num);
        _tn.setText(""+_num);
        _fnd = root.findViewById(R.id.fnd);

        if (lettre == '_') {             _fnd.setBackground(getResources().getDrawable(R.drawable.cnoire)); _tn.setText(""); }
        else {                           _fnd.setBackground(getResources().getDrawable(R.drawable.cletter)); }
        _tx.setText(""+_result);
    }

    public String getLettre() {
        return "" + _lettre;
    }

    public void setNormal() {
        _fnd.setBackground(getResources().getDrawable(R.drawable.cletter));
    }

    public void setSelect() {
        _fnd.setBackground(getResources().getDrawable(R.drawable.cdebut));
    }


    public boolean getNoire() {return (_lettre == '_'); }

    public void setResult(String  r) {
        _tx.setText(r);
        _result = r;
    }
    public String getResult() {
        return _result;
    }
    /**
     * An empty result is never OK; otherwise only the first character is compared, so lettre 'A'
     * with result "A" gives true and "B" gives false.
     */
    public Boolean getOK() {
        if (_result.compareTo("") == 0) return false;
        // A black cell with any non-empty result counts as OK.
        return (getNoire() || _lettre == _result.charAt(0));
    }
    public int getCode() {
        return _num;
    }


    /**
     * Given (debut) and black cells keep their result; other cells are emptied, which makes getOK
     * return false for them.
     */
    public void unResult() {

        if (_lettre != '_' && ! _deb) {
            _result = "";
            _tx.setText("");
        }
    }

    public int getLig() {return _lig;}
    public int getCol() {return _col;}

    public void setDebut() {
        _deb = true;
        _tx.setTextColor(0x99444444);
        _fnd.setBackground(getResources().getDrawable(R.drawable.cfixe));
    }
    public Boolean getDebut() {
        return _deb;
    }

}
