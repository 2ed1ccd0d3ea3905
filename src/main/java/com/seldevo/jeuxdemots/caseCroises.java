package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type {@code caseCroises } represents a letter of the Croises (crossword) game.
 * It extends a LinearLayout.
 * This object is organised in using the case_lettre layout
 */

public class caseCroises extends LinearLayout {
    /**
     * A single space, so getValid stays false until a result is stored.
     */
    private String _result  = " ";
    private int _lig,_col;
    private String _lettre;
    private TextView _letter;
    private StockCroises _stock;

    /**
     * Constructs an empty {@code caseCroises } object and controls which
     * case_lettre layout is getting.
     * This layout is made of only one LinearLayout holding a TextView
     * It sets its identifier, which letter it represents, its line and its column.
     *
     * @param   lettre is the String of identifier
     * @param   lig     is the line of this case in the Croises matrix
     * @param   col     is the column of this case in the Croises matrix
     * @param   contexte  is the current 'activity' {@link Context}.
     */

    public caseCroises(Context contexte, StockCroises stk, int lig, int col, String lettre){
        super(contexte);
        _lig = lig;
        _col = col;
        _lettre = lettre;
        _stock = stk;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.case_lettre, this, true);
        _letter = root.findViewById(R.id.letter);

        // A black case stores "_" in the matrix before reading, so the read back gives "_".
        if (_lettre.compareTo("_") == 0) setResult(_lettre);

        // The matrix value wins over the field, which lets a rebuilt grid show prior entries.
        _result = _stock.getResult (lig,col);
        _letter.setText(_result);
        // Ends unselected even though setResult above selected the case.
        unSelect();
    }

    /**
     * Sets the String of the TextView and displays it,
     * stores it in the matrix and selects the case.
     *
     * @param   l is the String displayed by the TextView.
     */

    public void setResult (String l){
        // l est nouveau caractere
        _result = l;
        _letter.setText(_result);

        // Mise a jour dans la StockMatrice
        _stock.setResult (_lig,_col,l);
        // Every entry leaves the case highlighted; the caller must unSelect other cases.
        setSelect();
    }

    /**
     * Sets the background back to normal (black for a Noire case)
     */
    public void unSelect () {

        if (_lettre.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.casenoire)); }
        else { _letter.setBackground(getResources().getDrawable(R.drawable.casenormale)); }
    }

    /**
     * Sets the background as if the case was currently selected.
     */
    public void setSelect () {
        _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnormale));
    }

    /**
     * Gets a Boolean telling if the case is Noire
     * The Boolean is the result of the test lettre == '_'
     * @see caseCroises
     * @return Boolean (true is the case is Noire)
     */
    public Boolean isNoire () {
        return (_lettre.compareTo("_") == 0);
    }

    public Boolean getValid () {
        // An exact String match; a letter in a different case fails.
        return (_result.compareTo(_lettre) == 0);
    }
    public int getLig() {
        return _lig;
    }
    public int getCol() {
        return _col;
    }

    /**
     * Gets the String identifing the letter which is represented by the {@code caseCroises}
     * @see #_lettre
     * @return String
     */
    public String getLetter() {
        return _lettre;
    }
}
