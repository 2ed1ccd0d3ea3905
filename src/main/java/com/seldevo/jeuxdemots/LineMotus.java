package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One Motus line: one cell per letter of the word, the first letter given. The line (given letter
 * then typed ones) is stored with StockMotus.setLine at each change, so the screen can replay it.
 */
public class LineMotus extends LinearLayout {

    private StockMotus _stock;
    private int _numlig;
    private String _mot, _ligne;
    private TextView[] _cases;

    public LineMotus(Context ctx, StockMotus stock, int numlig, String mot) {
        super(ctx);
        _stock = stock;
        _numlig = numlig;
        _mot = mot;
        setGravity(Gravity.CENTER_HORIZONTAL);
        int taille = (int) (32 * getResources().getDisplayMetrics().density);
        _cases = new TextView[mot.length()];
        for (int i = 0; i < mot.length(); i++) {
            _cases[i] = new TextView(ctx);
            _cases[i].setGravity(Gravity.CENTER);
            _cases[i].setTextSize(18);
            _cases[i].setTextColor(getResources().getColor(R.color.text));
            _cases[i].setBackground(getResources().getDrawable(R.drawable.casenormale));
            addView(_cases[i], new LinearLayout.LayoutParams(taille, taille));
        }
        _ligne = "";
        setTestel(mot.substring(0, 1));
    }

    public void setTestel(String lettre) {
        if (complete()) return;
        _cases[_ligne.length()].setText(lettre);
        _ligne += lettre;
        _stock.setLine(_numlig, _ligne);
    }

    /* Efface la dernière lettre tapée; la première lettre reste */
    public void reculer() {
        if (_ligne.length() < 2) return;
        _ligne = _ligne.substring(0, _ligne.length() - 1);
        _cases[_ligne.length()].setText("");
        _stock.setLine(_numlig, _ligne);
    }

    public boolean complete() { return _ligne.length() == _mot.length(); }

    /* Rouge : bien placée; jaune : dans le mot mais ailleurs, autant de fois que le mot l'a en plus */
    public void controler() {
        int n = _mot.length();
        boolean[] pris = new boolean[n], bien = new boolean[n];
        for (int i = 0; i < n; i++) {
            if (_ligne.charAt(i) == _mot.charAt(i)) {
                bien[i] = pris[i] = true;
                _cases[i].setBackground(getResources().getDrawable(R.drawable.mbien));
            }
        }
        for (int i = 0; i < n; i++) {
            if (bien[i]) continue;
            for (int j = 0; j < n; j++) {
                if (!pris[j] && _mot.charAt(j) == _ligne.charAt(i)) {
                    pris[j] = true;
                    _cases[i].setBackground(getResources().getDrawable(R.drawable.mmal));
                    break;
                }
            }
        }
    }

    public boolean Gagne() { return _ligne.compareTo(_mot) == 0; }
}
