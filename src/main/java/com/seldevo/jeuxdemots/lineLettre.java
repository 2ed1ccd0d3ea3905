package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * The type {@code lineLettre } represents a line of letters.
 * It extends to LinearLayout.
 * This object is organised in using the line_lettre layout
 * It sets the elements up
 */

public class lineLettre extends LinearLayout {
    /**
     * A row container shared by several games; the caller picks the getter that matches the kind
     * of view that was added.
     */
    ObjApplication _app;
    int _grid, _tome;
    Context _ctx;
    LinearLayout _line;

    /**
     * Constructs an empty {@code lineLettre } object and controls which
     * line_lettre layout is getting.
     * This layout holds a LinearLayout to which the cases are added.
     *
     * @param   contexte  is the current 'activity' {@link Context}.
     * @param   a       is the current {@link ObjApplication ObjApplication} so
     *                    that to call its methods.
     */

    public lineLettre(Context contexte, ObjApplication a ){
        super(contexte);
        _ctx = contexte;
        _app = a;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.line_lettre, this, true);
        // Views are added to the inner "line" layout, not to this view itself.
        _line = findViewById(R.id.line);
    }

    /**
     * Counts number tags too, since they share the same row.
     */
    public int getCount() {
        return _line.getChildCount();
    }

    public void setNumber (caseNumber n) {
        _line.addView(n);
    }

    public void setLetter (caseAnagram l) {
        _line.addView(l);
    }

    public void setLetter (caseChaines l) {
        _line.addView(l);
    }
    public void setLetter (caseCodes l) {
        _line.addView(l);
    }
    public void setTchCodes (caseTchCode l) {
        _line.addView(l);
    }
    public void setLetter (caseCroises l) {
        _line.addView(l);
    }
    public void setLetter (caseBrouilles l) {
        _line.addView(l);
    }

    /**
     * The cast throws ClassCastException if the index holds another kind of view, such as a
     * caseNumber.
     */
    public caseAnagram getAnagram(int index ) {
        return (caseAnagram) _line.getChildAt(index);
    }
    public caseCroises getCroises(int index ) {
        return (caseCroises) _line.getChildAt(index);
    }
    public caseChaines getChaines(int index ) {
        return (caseChaines) _line.getChildAt(index);
    }
    public caseBrouilles getBrouilles(int index ) {
        return (caseBrouilles) _line.getChildAt(index);
    }
    public caseCodes getCodes(int index ) {
        return (caseCodes) _line.getChildAt(index);
    }
    public caseTchCode getTchCodes(int index ) {
        return (caseTchCode) _line.getChildAt(index);
    }

}
