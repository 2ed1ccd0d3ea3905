/*
 * Holds the state of a "Torrent" round in a private preferences file: the gain and minimum from
 * the current game line, a word count, a total, the chosen word, factors for each letter, the
 * drawn letter codes, the best factor and four result strings. Some setters go through one editor
 * created in the constructor, and the others open a new editor; each commits at once. Letter codes
 * run from 1 to 26 and are drawn from a weighted reference string.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class StockTorrent {

    private String _NAME   = "Torrent";
    private String _GAIN   = "Gain";
    private String _MINI   = "Minimum";
    private String _PERDU  = "Perdu";

    private String _NBMOTS  = "NBMOTS";
    private String _TOTAL   = "TOTAL";

    // résultantes
    private String _TRES    = "TRES";
    private String _FACT    = "FACT";
    private String _FACW    = "TACW";
    private String _SCORE   = "SCORE";

    private String _CHEVAL  = "CHEVAL";
    private String _FACTOR  = "FACTOR";
    private String _LETTRE  = "LETTRE";
    private String _JETON   = "JETON";

    /**
     * Letters repeat in this string so frequent ones, vowels above all, are drawn more often;
     * getTirage samples one position.
     */
    CharSequence _ref   = "ABCIETDEFGEHAIJKLMANOUPEQREUSTIURNTOEVISWXYZO" +
            "ABCUDEAFGHILOEMENOPAERSTEUVAESBCDEFUGHTILEMINE" +
            "AOPQRESTUVAEEIOLSMNEOARUTSTUVIAEILTNOOSERSTEAUAI" +
            "EEITOUAEIISOOUNR";

    Context _ctx;
    private ObjApplication _app;
    SharedPreferences _global;
    SharedPreferences.Editor _editor;

    public StockTorrent(Context ctx, ObjApplication app) {
        _ctx = ctx;
        _app = app;
        _global = ctx.getSharedPreferences(_NAME,Context.MODE_PRIVATE);
        // This single editor is reused by several setters, and each commit writes all pending puts
        // made through it.
        _editor = _global.edit();
    }

    /* Remise à zéros */
    public void clean(){_global.edit().clear().commit();}

    public void setGrille(){
        String data = _app.getLineGame(_app.getNumGame());
        String[] elem = data.split(";");
        _global.edit().putInt(_GAIN,Integer.parseInt(elem[1])).commit(); // Le gain
        _global.edit().putInt(_MINI,Integer.parseInt(elem[2])).commit(); // Le minimum
    }

    public int getGain(){return _global.getInt(_GAIN,0);}
    public int getMini(){return _global.getInt(_MINI,0);}

    public void setPerdu(Boolean perdu ){_global.edit().putBoolean(_PERDU,perdu).commit();}
    public Boolean getPerdu(){return _global.getBoolean(_PERDU,false);}

    /* NB mots */
    public void setNBMots(int val){
        _editor.putInt(_NBMOTS,val);
        _editor.commit();
    }

    public int getNBMots(){
        return _global.getInt(_NBMOTS,0);
    }

    /* Le total */
    public void setTotal(int val){
        _editor.putInt(_TOTAL,val);
        _editor.commit();
    }

    public int getTotal(){
        return _global.getInt(_TOTAL,0);
    }

    /* le cheval gagnant */
    public void setWord(String chval){
        _editor.putString(_CHEVAL,chval);
        _editor.commit();

    }
    public String getWord(){
        return _global.getString(_CHEVAL,"");
    }

    /* le facteur des lettres */
    public void setLettreFacteur(int nl, int val){
        _editor.putInt(_LETTRE+nl,val);
        _editor.commit();
    }

    public int getJetonFacteur(int nl){
        // Reads the same "LETTRE" key that setLettreFacteur writes, and returns 1 for a letter
        // with no factor stored.
        return _global.getInt(_LETTRE +nl,1);
    }

    /* La lettre de sortie : */
    public void setJeton(int ns, int lettre){
        _editor.putInt(_JETON+ns,lettre);
        _editor.commit();
    }

    public int getJeton(int ns){
        // With no code stored for slot ns, the default is a fresh random draw, so repeated reads
        // of an unset slot can differ until setJeton stores one.
        return _global.getInt(_JETON+ns,getTirage());
    }

    /* Le facteur optimal */
    public void setFactor(int val){
        _editor.putInt(_FACTOR,val);
        _editor.commit();
    }

    public int getFactor(){return _global.getInt(_FACTOR,1);}

    public void setStrings(String tres, String facw, String fact, String score){
        _editor.putString(_TRES,tres);
        _editor.putString(_FACT,fact);
        _editor.putString(_FACW,facw);
        _editor.putString(_SCORE,score);
        // All four strings are written in one commit; note that facw comes before fact in the
        // argument order.
        _editor.commit();
    }

    public String getTres(){return _global.getString(_TRES,"");}
    public String getFacw(){return _global.getString(_FACW,"");}
    public String getFact(){return _global.getString(_FACT,"");}
    public String getScore(){return _global.getString(_SCORE,"");}

    public int getTirage(){
        Random r = new Random();
        // The index lies in [1, length-1], so position 0 is never drawn.
        int r1 = r.nextInt(_ref.length()-1)+1;
        char c1 = _ref.charAt(r1);

        // Subtracting 64 maps 'A' (65) to 1 and 'Z' (90) to 26.
        return c1-64;
    }

}
