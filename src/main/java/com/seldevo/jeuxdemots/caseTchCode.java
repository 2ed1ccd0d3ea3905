/*
 * A key of the code-game keyboard that inflates tchcodes and shows its letter on a black ('_') or
 * normal background. It holds a code and a number that callers read back with getCode and getNum.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class caseTchCode extends LinearLayout {
    private char _lettre;
    private int _code;
    private int _num;
    FrameLayout _fnd;
    TextView _tx;


    public caseTchCode(Context ctx, char lettre, int code, int num ){
        super(ctx);
        _lettre = lettre;
        _code = code;
        _num = num;


        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.tchcodes, this, true);


        _tx = root.findViewById(R.id.txt);
        _fnd = root.findViewById(R.id.fnd);

        if (lettre == '_') {             _fnd.setBackground(getResources().getDrawable(R.drawable.cnoire)); }
        else {                           _fnd.setBackground(getResources().getDrawable(R.drawable.cletter)); }
        _tx.setText(""+_lettre);
    }


    public String getLetter() {
        return String.valueOf(_lettre);
    }


    public int getNum() {
        return _num;
    }
    public int getCode() {
        return _code;
    }

    /**
     * Only the text colour changes here, so unSelect can undo it by restoring black text.
     */
    public void setSelect() {
        _tx.setTextColor(0x77555555);
    }

    /**
     * Unlike setSelect, this also replaces the background, and unSelect does not restore it.
     */
    public void setDebut() {
        _tx.setTextColor(0x77555555);
        _fnd.setBackground(getResources().getDrawable(R.drawable.cdebut));
    }
    public void unSelect() {
        _tx.setTextColor(Color.BLACK);
    }


}
