package com.seldevo.jeuxdemots;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type {@code caseBrouilles} represents a letter of the brouilles game.
 * It extends to Linearlayout.
 * This object is organised in using the case_lettre layout
 */

public class caseBrouilles extends LinearLayout {
    /**
     * Starts as a single space, so the cell never compares equal to a real letter before
     * setResult.
     */
    private String _result  = " ";
    private int _lig,_col;
    private String _lettre;
    private TextView _letter;
    private String _value;
    private StockBrouilles _stock;

    /**
     * Constructs an empty {@code caseBrouilles} object and controls which
     * case_lettre layout is getting.
     * This layout is made of only one LinearLayout holding a TextView
     * It sets its identifier, which letter it represents, its line and its column.
     *
     * @param   contexte  is the current 'activity' {@link Context}.
     * @param   stk       is the matrix storing the results
     * @param   lig       is the line of this letter in Brouilles
     * @param   col       is the column of this letter in Brouilles
     * @param   lettre    is the String of this letter
     */

    public caseBrouilles(Context contexte, StockBrouilles stk, int lig, int col, String lettre){
        super(contexte);
        _lig = lig;
        _col = col;
        _lettre = lettre;
        _stock = stk;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.case_lettre, this, true);
        _letter = root.findViewById(R.id.letter);
    }

    /**
     * Sets the String of the TextView and display it.
     * It sets the background black or white depending on the String,
     * displays the string in the {@code TextView _letter}
     * and stores it in the matrix.
     *
     * @param   l is the String displayed by the TextView.
     */

    public void setValue (String l){

        // l est nouveau caractere
        _letter.setText(l);

        // Mise a jour dans la Matrice
        _stock.setResult (_lig,_col,l);

        // _value is set here and nowhere else, so unSelect, setSelect and isGood throw a
        // NullPointerException if called before the first setValue.
        _value = l;
        // "_" marks a black (Noire) case; any other string gets the plain background.
        if (_value.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.casenoire)); }
        else { _letter.setBackground(getResources().getDrawable(R.drawable.casenormale)); }
    }

    /**
     * Reveals the expected letter; a match keeps the normal look, while a mismatch gets an error
     * background and, for a black case, blank text.
     */
    public void showResult () {
        _letter.setText(_lettre);
        // The comparison is against what the matrix holds for this cell, not against _value or
        // _result.
        if (_lettre.compareTo(_stock.getResult(_lig,_col)) == 0) {
            if (_lettre.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.casenoire)); }
            else { _letter.setBackground(getResources().getDrawable(R.drawable.casenormale)); }
        } else {
            if (_lettre.compareTo("_") == 0) {
                // A wrongly filled black case shows no text, only the black error background.
                _letter.setText("");
                _letter.setBackground(getResources().getDrawable(R.drawable.caseerrnoire));
             } else {
                // The red text colour is never reset by any method of this class.
                _letter.setTextColor(Color.RED);
                _letter.setBackgroundDrawable(getResources().getDrawable(R.drawable.caseerreur));
            }
        }
    }
    /**
     * Gets _value
     * @return the String set on _value
     */
    public String getValue() {
        return _value;
    }

    /**
     * Sets the background as if the case was currently selected.
     * Sets also the String of the TextView and displays it
     * @param    c is the String which is to be displayed
     */
    public void setResult (String c) {
        // _result is separate from _value: setResult does not update _value, so getValid and
        // isGood can disagree.
        _result = c;
        _letter.setText(_result);
        _stock.setResult (_lig,_col,c);

        // Same "_" test as setValue, but with the selected backgrounds.
        if (c.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnoire)); }
        else { _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnormale)); }
    }

    /**
     * Sets the background to normal
     * The String of the TextView does not change
     */
    public void unSelect () {
        // Uses _value, not _lettre, so the colour follows what the player entered.
        if (_value.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.casenoire)); }
        else { _letter.setBackground(getResources().getDrawable(R.drawable.casenormale)); }
    }
    public void setSelect () {
        if (_value.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnoire)); }
            else { _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnormale)); }
    }
    /**
     * True only when the entered value equals the expected letter exactly (case-sensitive).
     */
    public Boolean isGood() {
        return (_lettre.compareTo(_value) == 0);
    }

    /**
     * Gets a Boolean telling if the case is Noire
     * The Boolean is the result of the test lettre == '_'
     * @see caseBrouilles
     * @return Boolean (true is the case is Noire)
     */
    public Boolean isNoire () {
        return (_lettre.compareTo("_") == 0);
    }

    public Boolean getValid () {
        // _result starts as " ", so this is false until setResult is called, unless the letter
        // itself is " ".
        return (_result.compareTo(_lettre) == 0);
    }
    public int getLig() {
        return _lig;
    }
    public int getCol() {
        return _col;
    }

    /**
     * Gets the String identifing the letter which is represented by the {@code caseBrouilles}
     * @see #_lettre
     * @return String
     */
    public String getLetter() {
        return _lettre;
    }

}
