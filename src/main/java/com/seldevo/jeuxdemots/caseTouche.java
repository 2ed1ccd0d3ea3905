package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type {@code caseTouche } represents a the case of the KeyBoard.
 * It extends to Linearlayout.
 * This object is organised in using the case_touche layout
 */

public class caseTouche extends LinearLayout {
    /**
     * A keyboard key; "_" draws a black key.
     */
    Context _ctx;
    TextView _letter;
    String _lettre;

    /**
     * Constructs an empty {@code caseTouche } object and controls which
     * case_touche layout is getting.
     * This layout is made of only one LinearLayout holding a TextView
     * It sets which letter it represents.
     *
     * @param   lettre  is the String of identifier
     * @param   contexte  is the current 'activity' {@link Context}.
     */
    public caseTouche(Context contexte, String lettre){
        super(contexte);
        _ctx = contexte;
        _lettre = lettre;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.case_touche, this, true);
        _letter = root.findViewById(R.id.letter);

        _letter.setText(lettre);
        // Keys other than "_" keep the layout's default background.
        if (_lettre.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.casenoire)); }
    }

    /**
     * Gets the String identifing the letter which is represented by the {@code caseTouche}
     * @see #_lettre
     * @return String
     */
    public String getLettre() {
        // Returns the string given at construction, which is also the text shown.
        return _lettre;
    }
}
