package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Mots casés grid, kept in its own "GrilleCases" preferences file: the solution rows ("_" for a
 * black cell), the sample cell given at the start, the words placed on their slots and the letters
 * they put in the cells. The grid text is "<br>"-separated records "L;row;LETTERS" and one
 * "D;row;col;letter".
 */
public class ObjCases {

    private String NAME  = "GrilleCases";
    private String LIGS  = "Ligs";
    private String LIGNE = "Ligne_";
    private String DEFX  = "DefX";
    private String DEFY  = "DefY";
    private String DEFC  = "DefC";
    private String MOT   = "Mot_";
    private String JETON = "Jeton_";

    public int _defx, _defy;
    public String _defc = " ";

    private Context _ctx;
    private SharedPreferences _global;
    private String[] _lignes;
    private String[][] _jetons;
    private ArrayList<ObjMots> _mots = new ArrayList<ObjMots>();
    private char[] _sns;
    private int[] _lig, _col;

    public ObjCases(Context ctx, StockCases stock, Boolean b) {
        _ctx = ctx;
        _global = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        charger();
    }

    public void clean() {
        _global.edit().clear().commit();
    }

    /* Lit la grille reçue du serveur; tout ce qui était joué est effacé */
    public void setGrille(String grille) {
        clean();
        SharedPreferences.Editor ed = _global.edit();
        int ligs = 0;
        for (String rec : grille.split("<br>")) {
            String t[] = rec.trim().split(";");
            if (t[0].compareTo("L") == 0) {
                ed.putString(LIGNE + t[1], t[2]);
                ligs++;
            }
            if (t[0].compareTo("D") == 0) {
                ed.putInt(DEFX, Integer.parseInt(t[1]));
                ed.putInt(DEFY, Integer.parseInt(t[2]));
                ed.putString(DEFC, t[3]);
            }
        }
        ed.putInt(LIGS, ligs).commit();
        charger();
    }

    private void charger() {
        int ligs = _global.getInt(LIGS, 0);
        _lignes = new String[ligs];
        for (int i = 0; i < ligs; i++) _lignes[i] = _global.getString(LIGNE + i, "");
        _defx = _global.getInt(DEFX, 0);
        _defy = _global.getInt(DEFY, 0);
        _defc = _global.getString(DEFC, " ");
        _jetons = new String[ligs][getNbCols()];
        for (int l = 0; l < ligs; l++)
            for (int c = 0; c < getNbCols(); c++) _jetons[l][c] = _global.getString(JETON + l + "_" + c, " ");
        Mots();
    }

    /* La liste des mots : chaque suite horizontale ou verticale de deux lettres ou plus */
    private void Mots() {
        ArrayList<String> liste = new ArrayList<String>();
        for (int l = 0; l < getNbLigs(); l++) Suites(_lignes[l], liste);
        for (int c = 0; c < getNbCols(); c++) {
            String col = "";
            for (int l = 0; l < getNbLigs(); l++) col += _lignes[l].charAt(c);
            Suites(col, liste);
        }
        Collections.sort(liste);
        int n = liste.size();
        _mots.clear();
        _sns = new char[n]; _lig = new int[n]; _col = new int[n];
        for (int i = 0; i < n; i++) {
            _mots.add(new ObjMots(_ctx, i, liste.get(i)));
            String s[] = _global.getString(MOT + i, "").split(";");
            if (s.length == 3) {
                setStrike(i, s[0].charAt(0), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                _mots.get(i).setSelect(_sns[i], _lig[i], _col[i]);
            } else unStrike(i);
        }
    }

    private void Suites(String s, ArrayList<String> liste) {
        for (String m : s.split("_")) if (m.length() > 1) liste.add(m);
    }

    public int getNbLigs() { return _lignes.length; }

    public int getNbCols() { return (_lignes.length == 0) ? 0 : _lignes[0].length(); }

    public String getLigne(int i) { return _lignes[i]; }

    public char getResult(int col, int row) { return _jetons[row][col].charAt(0); }

    public int getNbWord() { return _mots.size(); }

    public ObjMots getWord(int i) { return _mots.get(i); }

    /* Le mot placé sur cette place, -1 si aucun */
    public int getDeja(char sens, int x, int y) {
        for (int i = 0; i < _mots.size(); i++) {
            if (_sns[i] == sens && _lig[i] == x && _col[i] == y) return i;
        }
        return -1;
    }

    public void setStrike(int num, char sens, int x, int y) {
        _sns[num] = sens; _lig[num] = x; _col[num] = y;
    }

    public void unStrike(int num) {
        _sns[num] = ' '; _lig[num] = -1; _col[num] = -1;
    }

    public void setJeton(int col, int row, String lettre) { _jetons[row][col] = lettre; }

    /* Première case de la suite horizontale qui contient la case */
    public int getFirstH(int lig, int col) {
        while (col > 0 && _lignes[lig].charAt(col - 1) != '_') col--;
        return col;
    }

    public int getFirstV(int lig, int col) {
        while (lig > 0 && _lignes[lig - 1].charAt(col) != '_') lig--;
        return lig;
    }

    /* Chaque case blanche a sa lettre; la case donnée au départ compte tant que rien ne la couvre */
    public Boolean complete() {
        for (int l = 0; l < getNbLigs(); l++) {
            for (int c = 0; c < getNbCols(); c++) {
                char ch = _lignes[l].charAt(c), j = getResult(c, l);
                if (ch == '_' || j == ch) continue;
                if (l == _defx && c == _defy && j == ' ') continue;
                return false;
            }
        }
        return true;
    }

    public void Sauvegarde() {
        SharedPreferences.Editor ed = _global.edit();
        for (int i = 0; i < _mots.size(); i++) {
            if (_lig[i] == -1) ed.remove(MOT + i);
            else ed.putString(MOT + i, _sns[i] + ";" + _lig[i] + ";" + _col[i]);
        }
        for (int l = 0; l < getNbLigs(); l++)
            for (int c = 0; c < getNbCols(); c++) ed.putString(JETON + l + "_" + c, _jetons[l][c]);
        ed.commit();
    }
}
