package com.seldevo.jeuxdemots;

import android.content.Context;

// SKELETON: compiles only; made real by its issue.
public class ObjCases {
    public int _defx, _defy;
    public String _defc = " ";
    public ObjCases(Context ctx, StockCases stock, Boolean b) { }
    public void clean() { }
    public void setGrille(String grille) { }
    public int getNbLigs() { return 0; }
    public int getNbCols() { return 0; }
    public String getLigne(int i) { return ""; }
    public char getResult(int col, int row) { return ' '; }
    public int getNbWord() { return 0; }
    public ObjMots getWord(int i) { return null; }
    public int getDeja(char sens, int x, int y) { return -1; }
    public void setStrike(int num, char sens, int x, int y) { }
    public void unStrike(int num) { }
    public void setJeton(int col, int row, String lettre) { }
    public int getFirstH(int lig, int col) { return 0; }
    public int getFirstV(int lig, int col) { return 0; }
    public Boolean complete() { return false; }
    public void Sauvegarde() { }
}
