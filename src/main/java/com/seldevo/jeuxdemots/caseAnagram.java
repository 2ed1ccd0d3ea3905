/*
 * A cell of an anagram grid. It keeps its expected letter, shows the player's letter read from
 * StockAnagram, and writes every change back to that store. The value "_" marks a black cell.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class caseAnagram extends LinearLayout{

    private String _result = " ";
    private String _lettre; // lettre de base
    private StockAnagram _stock;
    private int _lig;
    private int _col;
    private TextView _letter;

    public caseAnagram(Context context, StockAnagram sto, int lig, int col, String lettre){
        super(context);
        _lig = lig;
        _col = col;
        _lettre = lettre;
        _stock = sto;
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = li.inflate(R.layout.case_lettre, this, true);

        _letter = root.findViewById(R.id.letter);

        // For a black cell, "_" is written to the store first, so the read that follows returns
        // "_" and getValid holds.
        if (_lettre.compareTo("_")==0) setResult(_lettre);
        _result = _stock.getResult(lig,col);
        _letter.setText(_result);

        // unSelect comes last because setResult has just applied the selected background.
        unSelect();

    }

    public void setResult(String lettre){
        _result = lettre;
        _letter.setText(_result);
        _stock.setResult(_lig,_col,_result);
        // Every change of letter also highlights the cell.
        setSelect();
    }

    public void unSelect(){
        if (_lettre.compareTo("_")==0){
            _letter.setBackground(getResources().getDrawable(R.drawable.casenoire));
        }else{
            _letter.setBackground(getResources().getDrawable(R.drawable.casenormale));
        }
    }

    public void setSelect(){
        _letter.setBackground(getResources().getDrawable(R.drawable.caseselectnormale));
    }

    public Boolean isNoire(){ return (_lettre.compareTo("_")==0);}
    public Boolean getValid(){
        // The comparison is exact and case-sensitive; an unfilled cell holds " ", so it is invalid
        // unless the expected letter is a space.
        return (_result.compareTo(_lettre)==0);
    }
    public int getLig(){ return _lig; }
    public int getCol(){return _col;}
    public String getLetter(){return _lettre;}
}
