/*
 * Stores a crossword in a private "Croises" preferences file. setGrille saves the gain, the tome
 * and the grid reference from the current game line, then starts an OvhGrille task with that same
 * line. When the task reports its end, retGrille parses the text from getFileGrille into grid rows
 * and into horizontal and vertical definitions, records their counts and sets Loaded. Vertical
 * words are rebuilt from the stored rows, and the player's letter is kept for each cell.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

public class StockCroises {

    private String NAME = "Croises";
    private String GAIN = "Gain";
    private String TOME = "Tome";
    private String GRID = "Grid";
    private String LOAD = "Loaded";
    private String FINI = "Fini";

    private String LINE = "Line_";
    private String DEFH = "Defh_";
    private String DEFV = "Defv_";
    private String RESU = "resu_";
    private String LIGS = "Ligs";
    private String COLS = "Cols";
    private String NBRH = "NbrH";
    private String NBRV = "NbrV";

    private Context _ctx;
    private ObjApplication _app;
    private SharedPreferences _global;

    public StockCroises(Context ctx, ObjApplication app) {
        _ctx = ctx;
        _app = app;
        _global = ctx.getSharedPreferences(NAME,Context.MODE_PRIVATE);
    }

    /* Remise à zéros */
    public void clean(){_global.edit().clear().commit(); }

    public void setGrille(){
        String data = _app.getLineGame(_app.getNumGame());
        String [] elem = data.split(";");

        _global.edit().putInt(GAIN,Integer.parseInt(elem[1])).commit(); // Le gain
        _global.edit().putString(TOME,elem[2]).commit();                 // Le tome
        _global.edit().putString(GRID,elem[3]).commit();                 // la grille (format Ovh)

        /* On charge la grille */
        OvhGrille webgrille = new OvhGrille(_ctx, data);
        // retGrille runs only when the listener's HandleEnd is called, so Loaded stays false until
        // the grid text has been parsed.
        webgrille.addListener(new myListener() {
            @Override
            public void HandleEnd() { retGrille(); }
        });
        webgrille.execute();
    }

    private void retGrille(){
        String filegrille = _app.getFileGrille();
        // Records are separated by "<br>" and fields by ";": field 0 gives the type and field 2
        // the text. For example, "L;x;CHAT" becomes row 0. Records of other types are ignored.
        String[] tab = filegrille.split("<br>");
        String [] val;
        int nbl = 0;
        int nbh = 0;
        int nbv = 0;

        for (String aTab : tab) {
            val = aTab.split(";");
            // Each record needs a field 2 when its type is L, H or V, or val[2] throws.
            switch (val[0]) {
                case "L":
                    setLine(nbl, val[2]);
                    nbl++;
                    break;
                case "H":
                    setDefh(nbh, val[2]);
                    nbh++;
                    break;
                case "V":
                    setDefv(nbv, val[2]);
                    nbv++;
                    break;
            }
        }
        setNbLigs(nbl);
        setNbDefh(nbh);
        setNbDefv(nbv);
        // The column count is the length of row 0; if there was no L record, that row is empty and
        // the count is 0.
        setNbCols(getWordH(0).length());

        // Loaded is written last, so it is true only after every row, definition and count is
        // stored.
        _global.edit().putBoolean(LOAD,true).commit();
    }

    public int getGain(){return _global.getInt(GAIN,0);}

    private void setLine(int num, String line){_global.edit().putString(LINE+num,line).commit();}

    /* retourne un mot horizontal */
    public String getWordH(int num){
        return _global.getString(LINE+num,"");
    }

    /* retourne un mot vertical */
    public String getWordV(int num){
        String ret = "";
        for (int i = 0; i < getNbLigs();i++){
            // Takes character num of each row from top to bottom; for example, rows "AB" and "CD"
            // give column 1 as "BD". num must be below every row's length.
            ret += getWordH(i).substring(num,num+1);
        }
        return ret;
    }

    public void setResult(int lig, int col, String lettre){
        // Each cell gets its own key, such as "resu_2_3" for row 2, column 3.
        _global.edit().putString(RESU + lig +"_"+ col,lettre).commit();
    }

    public String getResult(int lig, int col){
        // A cell the player has not filled reads as a single space.
        return _global.getString(RESU + lig +"_"+ col," ");
    }

    /* sauver une défintion horizontale */
    private void setDefh(int num, String defh){
        _global.edit().putString(DEFH+num,defh).commit();
    }

    public String getDefv(int num){
        return  _global.getString(DEFV+num,"");
    }

    /* sauver une défintion verticale */
    private void setDefv(int num, String defv){
        _global.edit().putString(DEFV+num,defv).commit();
    }

    public String getDefh(int num){
        return  _global.getString(DEFH+num,"");
    }

    public Boolean getLoaded(){ return _global.getBoolean(LOAD,false);}

    /* Les lignes */
    private void setNbLigs(int val){ _global.edit().putInt(LIGS,val).commit();}
    public int getNbLigs(){ return _global.getInt(LIGS,0);}

    /* Les colonnes*/
    private void setNbCols(int val){ _global.edit().putInt(COLS,val).commit();}
    public int getNbCols(){ return _global.getInt(COLS,0);}

    /* les défintions horizontales */
    private void setNbDefh(int val){_global.edit().putInt(NBRH,val).commit();}

    /* Les définition verticales */
    private void setNbDefv(int val){_global.edit().putInt(NBRV,val).commit();}

    /* Etat du jeu */
    public void setFini(){ _global.edit().putBoolean(FINI,true).commit();}
    public Boolean getFini(){return _global.getBoolean(FINI,false);}
}
