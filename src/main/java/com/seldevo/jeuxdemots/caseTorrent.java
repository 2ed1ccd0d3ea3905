/*
 * A letter tile that turns a code from 1 to 26 into a letter and a point value through settings,
 * and shows both in two TextViews over a background. The constructor and setCode both go through
 * settings. Because settings also resets the background to l00, any look set by setFactor is lost
 * when the code changes.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class caseTorrent extends LinearLayout {
    String _letter;
    TextView _tx, _tv;
    LinearLayout _ln;
    int _value = 0;
    int _fact, _ncode = 0;
    Context _ctx;

    /*
    A B C D E F G H I J K L M N O P Q
    1 3 2 2 1 4 2 4 1 7 9 1 2 1 1 3 7

    R S T U V W X Y Z
    1 1 1 1 4 9 9 9 9
    */
    public caseTorrent (Context ctx, int code, boolean capitale){
        super(ctx);
        _ctx = ctx;
        _ncode = code;
        LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.case_torrent, this, true);
        _tx = root.findViewById(R.id.tletter);
        _tv = root.findViewById(R.id.tvalue);
        _ln = root.findViewById(R.id.fnd);
        settings(code);
    }

    public void setCode(int code) {
        _ncode = code;
        settings(code);
    }

    /**
     * Code 11 gives "K" with value 9 and code 5 gives "E" with value 1; a code outside 1..26
     * matches no case and leaves the previous letter and value in place.
     */
    private void settings(int code) {
        switch (code) {
            case 1 : _letter = "A"; _value = 1; break;
            case 2 : _letter = "B"; _value = 3; break;
            case 3 : _letter = "C"; _value = 2; break;
            case 4 : _letter = "D"; _value = 2; break;
            case 5 : _letter = "E"; _value = 1; break;
            case 6 : _letter = "F"; _value = 4; break;
            case 7 : _letter = "G"; _value = 2; break;
            case 8 : _letter = "H"; _value = 4; break;
            case 9 : _letter = "I"; _value = 1; break;
            case 10: _letter = "J"; _value = 7; break;
            case 11: _letter = "K"; _value = 9; break;
            case 12: _letter = "L"; _value = 1; break;
            case 13: _letter = "M"; _value = 2; break;
            case 14: _letter = "N"; _value = 1; break;
            case 15: _letter = "O"; _value = 1; break;
            case 16: _letter = "P"; _value = 3; break;
            case 17: _letter = "Q"; _value = 7; break;
            case 18: _letter = "R"; _value = 1; break;
            case 19: _letter = "S"; _value = 1; break;
            case 20: _letter = "T"; _value = 1; break;
            case 21: _letter = "U"; _value = 1; break;
            case 22: _letter = "V"; _value = 4; break;
            case 23: _letter = "W"; _value = 9; break;
            case 24: _letter = "X"; _value = 9; break;
            case 25: _letter = "Y"; _value = 9; break;
            case 26: _letter = "Z"; _value = 9; break;
        }
        // The background is reset before the text is set, so a tile reused through setCode starts
        // plain again.
        _ln.setBackground(getResources().getDrawable(R.drawable.l00));
        _tx.setText(_letter);
        _tv.setText("" + _value);

    }
    public String getLetter () {
        return _letter;
    }
    public int getCode () {return _ncode;}
    public int getValue () {
        return _value;
    }

    /**
     * For most factors only the drawable is applied; a factor of 3 also turns both letter and
     * value white, and no method of this class turns them back.
     */
    public void setFactor (Drawable dl, int fact) {
        _ln.setBackground(dl);

        if (fact == 3) {
            _tx.setTextColor(Color.WHITE);
            _tv.setTextColor(Color.WHITE);
        }
    }
}
