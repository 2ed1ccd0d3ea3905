package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type {@code caseChaines } represents a letter of the Chaines (chains) game.
 * It extends a LinearLayout.
 * This object is organised in using the case_lettre layout
 */

public class caseChaines extends LinearLayout {
    /**
     * Replaced in the constructor by the value stored in the matrix for this cell.
     */
    private String _result  = "";
    private int _lig,_col;
    private String _lettre;
    private TextView _letter;
    ObjApplication _app;
    StockChaines _stock;

    /**
     * Constructs an empty {@code caseChaines } object and controls which
     * case_lettre layout is getting.
     * This layout is made of only one LinearLayout holding a TextView
     * It sets its identifier, which letter it represents, its line and its column.
     *
     * @param   lettre is the String of identifier
     * @param   lig     is the line of this case in the Chaines matrix
     * @param   col     is the column of this case in the Chaines matrix
     * @param   contexte  is the current 'activity' {@link Context}.
     */

    public caseChaines(Context contexte, ObjApplication a, StockChaines stk, int lig,int col, String lettre){
        super(contexte);
        _lig = lig;
        _col = col;
        _lettre = lettre;
        _app = a;
        _stock = stk;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.case_lettre, this, true);
        _letter = root.findViewById(R.id.letter);
        // A black case is written into the matrix as "_" before the stored value is read back, so
        // the read below returns "_" for it.
        if (_lettre.compareTo("_") == 0) setResult(_lettre);

        // The display comes from the shared matrix, so a rebuilt view shows earlier progress.
        _result = _stock.getResult (lig,col);
        _letter.setText(_result);
        // Applies the idle background after construction; the constructor never leaves a case
        // selected.
        unSelect();
    }

    /**
     * Gets the letter represented by this caseChaines
     *
     * @return String of whom this caseChaines is made up of
     */
    public String getLettre () {
        return _lettre;
    }

    /**
     * Sets the String of the TextView and displays it,
     * and stores it in the matrix.
     *
     * @param   l is the String displayed by the TextView.
     */

    public void setResult (String l){
        // l est nouveau caractere
        _result = l;
        // The matrix is updated too, so the entry survives a rebuild of this view.
        _letter.setText(_result);

        // Mise a jour dans la StockMatrice
        _stock.setResult (_lig,_col,l);
    }

    /**
     * Sets the background back to normal (black for a Noire case)
     */
    public void unSelect () {

        // Idle cases use the "bord" drawable here, unlike the other games, which use casenormale.
        if (_lettre.compareTo("_") == 0) { _letter.setBackground(getResources().getDrawable(R.drawable.casenoire)); }
        else { _letter.setBackground(getResources().getDrawable(R.drawable.bord)); }
    }

    /**
     * Displays the letter and selects the case
     */
    public void showLettre () {
        // Shows the answer without storing it, so getValid is unchanged.
        _letter.setText(_lettre);
        setSelect();
    }

    public void setSelect () {
            // The same selected drawable is used even for black cases.
            _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnormale));
    }

    public Boolean isNoire () {
        return (_lettre.compareTo("_") == 0);
    }

    public Boolean getValid () {
        // Valid only on an exact, case-sensitive match with the expected letter.
        return (_result.compareTo(_lettre) == 0);
    }

    public int getLig() {
        return _lig;
    }

    public int getCol() {
        return _col;
    }

}
