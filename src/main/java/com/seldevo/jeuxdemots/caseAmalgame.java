/*
 * A letter tile that holds a letter code from 1 to 26 ('A' is 1). It gets the letter and its point
 * value from ObjCalcul, shows both, and colours the background by value. The code is drawn from a
 * weighted string when 0 is passed, and it can later be replaced by a vowel draw, a consonant draw
 * or a given code. Each change redraws the tile through Construire. The tile also keeps its grid
 * position and a taken flag.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class caseAmalgame extends LinearLayout {

    Context _ctx;
    LinearLayout _ln;
    TextView _txLet;
    TextView _txVal;
    int _value      = 0;
    int _ncode      = 0;
    String _letter;
    int _lig;
    int _col;
    Boolean _taken = false;

    /**
     * Repeated letters weight the draw, so common letters come up more often.
     */
    CharSequence _ref   = "ABCETDEFGHIJKLMANOPEQRSTIURNTEVISWXYZOABCUDEFGHILEMINOPAERSTEUVAESBCD" +
                     "EFGHTILEMNOPQRESTAUVAEILSMNEORTSTUVAEILTNOSERSTUAEITOUAEISOUNR";

    public caseAmalgame(Context context, int lig, int col, int ncode){
        super(context);
        _ctx = context;
        _lig = lig;
        _col = col;
        // Passing 0 as ncode asks for a random weighted draw, and any other value is used as it
        // is.
        _ncode = (ncode == 0)?getTirage():ncode;
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = li.inflate(R.layout.case_amalgame, this, true);
        _ln = root.findViewById(R.id.fnd);
        _txLet = root.findViewById(R.id.tletter);
        _txVal = root.findViewById(R.id.tvalue);
        Construire();
    }

    public void Modifier(Boolean voyelle){
        _ncode = (voyelle)? getVoyelle():getConsonne();
        Construire();
    }

    private void Construire(){
        ObjCalcul calc = new ObjCalcul();
        // Letter and value are derived from _ncode here, so every change of _ncode must be
        // followed by Construire.
        _letter = calc.getChar(_ncode);
        _value =  calc.getValue(_letter);
        _txLet.setText(_letter);
        _txVal.setText(""+ _value);

        // les voyelles (A, E, I, O, U) ont un fond neutre
        if (_ncode!=1 && _ncode!=5 && _ncode!=9 && _ncode!=15 && _ncode!=21){
            switch(_value) {
                case 9:
                    _ln.setBackground(getResources().getDrawable(R.drawable.car9));
                    break;
                case 7:
                    _ln.setBackground(getResources().getDrawable(R.drawable.car7));
                    break;
                case 4:
                    _ln.setBackground(getResources().getDrawable(R.drawable.car4));
                    break;
                case 3:
                    _ln.setBackground(getResources().getDrawable(R.drawable.car3));
                    break;
                case 2:
                    _ln.setBackground(getResources().getDrawable(R.drawable.car2));
                    break;
                case 1:
                    _ln.setBackground(getResources().getDrawable(R.drawable.car1));
                    break;
            }
            _txLet.setTextColor(Color.WHITE);
            _txVal.setTextColor(Color.WHITE);

        }else{
            _ln.setBackground(getResources().getDrawable(R.drawable.car0));
            _txLet.setTextColor(Color.BLACK);
            _txVal.setTextColor(Color.BLACK);
        }
    }

    public void setLetter(int code){
        _ncode = code;
        Construire();
    }

    public String getLetter(){
        return _letter;
    }

    public int getCode(){
        return _ncode;
    }

    public int getValue(){
        return _value;
    }

    public int getLig(){ return _lig;}
    public int getCol(){return _col;}

    public void setTaken(Boolean taken){_taken = taken;}
    public boolean getTaken(){return _taken;}

    // Tirage d'une lettre
    private int getTirage(){
        Random r = new Random();
        // The index lies in [1, length-1], so position 0 is never used; subtracting 64 then maps
        // 'A' to 1.
        int r1 = r.nextInt(_ref.length()-1)+1;
        char c1 = _ref.charAt(r1);

        return c1-64;
    }

    // Tirage d'une voyelle
    private int getVoyelle(){
        String r0 = "AEIOU";
        Random r = new Random();
        int r1 = r.nextInt(5);
        char c1 = r0.charAt(r1);
        // For example, 'U' (85) gives code 21.
        return c1-64;
    }

    // Tirage d'une consonne
    private int getConsonne(){
        String r0 = "BCDFGHJKLMNPQRSTVWXYZ";
        Random r = new Random();
        // nextInt(21) covers all 21 consonants; index 0, 'B', gives code 2.
        int r1 = r.nextInt(21);
        char c1 = r0.charAt(r1);
        return c1 - 64;
    }
}
