package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type {@code caseNumber } represents a number tag of the grid.
 * It extends to Linearlayout.
 * This object is organised in using the case_nombre layout
 */

public class caseNumber extends LinearLayout {
    /**
     * The only view is a label; this class keeps no grid position or state.
     */
    private TextView _letter;

    /**
     * Constructs a {@code caseNumber } object using the
     * case_nombre layout.
     * This layout is made of only one LinearLayout holding a TextView
     *
     * @param   numero is the Number tag (i.e. "Lig" in Anagram)
     * @param   contexte  is the current 'activity' {@link Context}.
     */
    public caseNumber(Context contexte, String numero){
        // Shows a free text tag, not necessarily a number; it is set once and cannot be changed
        // afterwards.
        super(contexte);

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.case_nombre, this, true);
        _letter = root.findViewById(R.id.letter);

        _letter.setText(numero);
    }
}
