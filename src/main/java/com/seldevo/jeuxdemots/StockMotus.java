/*
 * Keeps a guess-the-word round in a private "Motus" preferences file. The word list comes from the
 * application object, split on "!". The file holds a current target word drawn at random and
 * upper-cased, the guess lines typed so far, the player's letter for each cell, the gain, a
 * minimum and the number of words played. iniGame wipes the file before writing a new round, and
 * clearCurrent empties the lines and draws the next target.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class StockMotus {

    private ObjApplication _app;
    private SharedPreferences _global;
    private Context _ctx;

    private String NAME = "Motus";
    private String GAIN = "Gain";
    private String LOAD = "Loaded";
    private String FINI = "Fini";

    private String _CURR = "Current";

    private String LINE = "Line_";
    private String RESU = "resu_";
    private String LIGS = "Ligs";
    private String COLS = "Cols";
    private String MINI = "Mini";
    private String NBLINES = "NbLines";

    private String PARTIENBMOTS = "PartieNbMots";

    private String [] _mots;

    public StockMotus(Context ctx, ObjApplication app) {
        _ctx = ctx;
        _app = app;
        _global = ctx.getSharedPreferences(NAME,Context.MODE_PRIVATE);
        // The word list is split once here, so getMot draws from the list as it was at
        // construction.
        _mots = _app.getMotus().split("!");
    }

    /* Remise à zéros */
    public void clean(){_global.edit().clear().commit(); }

    public void setResult(int lig, int col, String lettre){
        _global.edit().putString(RESU + lig +"_"+ col,lettre).commit();
    }

    public String getResult(int lig, int col){
        // A cell with nothing stored reads as a single space.
        return _global.getString(RESU + lig +"_"+ col," ");
    }

    public String getMot(){
        Random r = new Random();
        int r1 = r.nextInt(_mots.length);
        // The draw is uniform over the list, and the word is upper-cased before it is returned or
        // stored.
        return  _mots[r1].toUpperCase();
    }

    public void setLine(int n,String cur){
        _global.edit().putString(LINE+n,cur).commit();
        // NBLINES is set to the index just written, so after setLine(2, ...) it holds 2.
        _global.edit().putInt(NBLINES,n).commit();
    }

    /* retourne une mot ligne */
    public String getLine(int i){
        return _global.getString(LINE+i,"");
    }

    public void setCurrent(){
        String  word = getMot();
        _global.edit().putString(_CURR,word).commit();
    }

    /**
     * Resets the line count and every stored line of the word that ended (from row 0 until the
     * first empty one), then draws a new current word.
     */
    public void clearCurrent(){
        _global.edit().putInt(NBLINES,0).commit();
        _global.edit().putString(_CURR,"").commit();
        // Clearing stops at the first empty row, so any row after a gap is left unchanged.
        for (int i = 0; getLine(i).length() > 0; i++) setLine(i,"");
        setCurrent();
    }

    public String getCurrent(){
        return _global.getString(_CURR,"");
    }

    public Boolean getLoaded() {return _global.getBoolean(LOAD,false);}

    public int getNbLigs(){return _global.getInt(LIGS,0); }
    public int getNbCols(){return _global.getInt(COLS,0); }

    public void iniGame(){
        String data = _app.getLineGame(_app.getNumGame());
        String [] params = data.split(";");

        // clean runs before anything is written, so values from the last round (Fini, lines, cell
        // letters, word count) are gone before the new target is drawn.
        clean();

        setCurrent();

        _global.edit().putInt(GAIN,Integer.parseInt(params[1])).commit(); // le gain
        _global.edit().putInt(MINI,Integer.parseInt(params[2])).commit();

        _global.edit().putBoolean(LOAD,true).commit();

        _global.edit().putInt(PARTIENBMOTS,0).commit();
    }

    /**
     * The gain defaults to 1 when no round has been stored.
     */
    public int getGain(){return _global.getInt(GAIN,1);}

    public int getMini(){return _global.getInt(MINI,0);}

    /**
     * The new count is the stored count plus 1, so starting from 0 the first call stores 1.
     */
    public void addPartieNbMots(){_global.edit().putInt(PARTIENBMOTS,getPartieNbMots()+1).commit();  }

    public int getPartieNbMots(){ return _global.getInt(PARTIENBMOTS,0);}

    /* Etat du jeu */
    public void setFini(){ _global.edit().putBoolean(FINI,true).commit();}
    public Boolean getFini(){return _global.getBoolean(FINI,false);}

}
