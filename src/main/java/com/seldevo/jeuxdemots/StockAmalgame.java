package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores one Amalgame game in the private "Amalgame" preferences file: the game line's gain and
 * minimum, each tile's letter code and used flag, the count of words, the total and the last word.
 */
public class StockAmalgame {

    private String _NAME   = "Amalgame";
    private String _LOAD   = "Loaded";
    private String _GAIN   = "Gain";
    private String _MINI   = "Minimum";
    private String _CODE   = "Code_";
    private String _TAKEN  = "Taken_";
    private String _NBMOTS = "NBMOTS";
    private String _TOTAL  = "TOTAL";
    private String _WORD   = "WORD";

    private ObjApplication _app;
    SharedPreferences _global;

    public StockAmalgame(Context ctx) {
        _app = new ObjApplication(ctx);
        _global = ctx.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
    }

    /* Remise à zéros */
    public void clean(){_global.edit().clear().commit();}

    /* La ligne du jeu : amalgame;gain;mini */
    public void setGrille(){
        String[] elem = _app.getLineGame(_app.getNumGame()).split(";");
        _global.edit().putInt(_GAIN,Integer.parseInt(elem[1])).commit(); // Le gain
        _global.edit().putInt(_MINI,Integer.parseInt(elem[2])).commit(); // Le minimum
        _global.edit().putBoolean(_LOAD,true).commit();
    }

    public Boolean getLoaded(){return _global.getBoolean(_LOAD,false);}
    public int getGain(){return _global.getInt(_GAIN,0);}
    public int getMini(){return _global.getInt(_MINI,0);}

    /* Le code de la lettre d'une case, 0 tant qu'elle n'est pas tirée */
    public void setCode(int lig, int col, int code){_global.edit().putInt(_CODE+lig+"_"+col,code).commit();}
    public int getCode(int lig, int col){return _global.getInt(_CODE+lig+"_"+col,0);}

    /* Une case déjà utilisée dans un mot */
    public void setTaken(int lig, int col, Boolean taken){_global.edit().putBoolean(_TAKEN+lig+"_"+col,taken).commit();}
    public Boolean getTaken(int lig, int col){return _global.getBoolean(_TAKEN+lig+"_"+col,false);}

    public void setNBMots(int val){_global.edit().putInt(_NBMOTS,val).commit();}
    public int getNBMots(){return _global.getInt(_NBMOTS,0);}

    public void setTotal(int val){_global.edit().putInt(_TOTAL,val).commit();}
    public int getTotal(){return _global.getInt(_TOTAL,0);}

    /* Le dernier mot et son score */
    public void setWord(String word){_global.edit().putString(_WORD,word).commit();}
    public String getWord(){return _global.getString(_WORD,"");}
}
