/*
 * Keeps one round of a word-piece game in a private "Coupes" preferences file. iniGame reads the
 * current game line from the application object and stores the gain, the word count and the error
 * allowance. It then draws that many distinct words from the "!"-separated list, splits each word
 * into two three-letter pieces, and saves the pieces in shuffled order as numbered cartouches.
 * Words and pieces are saved with a ";N" or ";X" suffix, and the Loaded flag marks a prepared
 * round.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

public class StockCoupes {

    private ObjApplication _app;
    private SharedPreferences _global;
    private String [] _mots;

    private String NAME = "Coupes";
    private String GAIN = "Gain";
    private String LOAD = "Loaded";
    private String WORD = "Word_";
    private String NBW = "NBWords";
    private String NBRES = "NbResult";
    private String ERR = "NbErrors";
    private String REST = "Reste";
    private String CART = "Cartouche";
    private String PERDU = "Perdu";

    private ArrayList<String> _cases;

    public StockCoupes(Context ctx, ObjApplication app) {
        _app = app;
        _global = ctx.getSharedPreferences(NAME,Context.MODE_PRIVATE);
    }

    public Boolean getLoaded() { return _global.getBoolean(LOAD,false);}

    public void clean(){_global.edit().clear().commit(); }

    public void iniGame(){
        String data = _app.getLineGame(_app.getNumGame());
        String [] params = data.split(";");

        // Fields 1 to 3 of the game line are read as integers and field 0 is not used here; a
        // non-numeric field throws NumberFormatException before Loaded is set.
        _global.edit().putInt(GAIN,Integer.parseInt(params[1])).commit();
        _global.edit().putInt(NBW,Integer.parseInt(params[2])).commit();
        _global.edit().putInt(ERR,Integer.parseInt(params[3])).commit();

        // The remaining count starts equal to the error allowance; setReste after the draw writes
        // the same value again.
        _global.edit().putInt(REST,Integer.parseInt(params[3])).commit();

        // Tirage must run after NBW is stored, because its loops read getNbWords.
        Tirage();
        setReste();

        _global.edit().putBoolean(LOAD,true).commit();
    }

    public int getNbWords(){return _global.getInt(NBW,0);}
    public int getNbErr(){return _global.getInt(ERR,0);}

    public void setReste(){_global.edit().putInt(REST,getNbErr()).commit();}
    public int getReste(){return _global.getInt(REST,0);}
    public void subReste(){_global.edit().putInt(REST,getReste()-1).commit();}
    public void addReste(int val){_global.edit().putInt(REST,getReste()+val).commit();}

    public void setPerdu(Boolean lose ){_global.edit().putBoolean(PERDU,lose).commit();}
    public Boolean getPerdu(){return _global.getBoolean(PERDU,false);}

    public int getGain(){return _global.getInt(GAIN,0);}

    /** fabrique le jeu **/

    private void Tirage(){

        String w;

       _cases = new ArrayList<String>();

        ArrayList<String> mots = new ArrayList<String>();
        _mots = _app.getCoupes().split("!");

        /* Liste de mots */
        w = newWord();
        // goodWord rejects a word already in the list, so the loop ends with exactly NBW distinct
        // words.
        while (mots.size() < getNbWords()){
            if (goodWord(mots,w)) mots.add(w);
            w = newWord();
        }

        for (int i=0; i<getNbWords(); i++){
            w = mots.get(i);
            setWord(i,w,false);
            // Each word needs at least six characters, or substring throws; for example "MAISON"
            // gives "MAI" and "SON", and characters past the sixth are dropped.
            _cases.add(w.substring(0,3));
            _cases.add(w.substring(3,6));
        }
        triage();
    }

    public String newWord(){
        Random r = new Random();
        // nextInt gives a uniform index in [0, length).
        int r1 = r.nextInt(_mots.length);
        return _mots[r1];

    }

    private Boolean goodWord(ArrayList <String> mots, String w0){
        for(int i=0; i<mots.size(); i++){
            // compareTo returning 0 means an exact, case-sensitive match.
            if (mots.get(i).compareTo(w0)==0) return false;
        }
        return true;
    }

    private void triage(){
        Random r = new Random();
        int i= 0;
        int r0;
        while (_cases.size()>0){
            // Pieces are drawn without replacement, so cartouches 0 to 2*NBW-1 hold a random
            // permutation; for example, 3 words give 6 cartouches.
            r0 = (_cases.size() == 1)?0:r.nextInt(_cases.size());
            // mise en cartouche
            setCartouche(i,_cases.get(r0),false);
            _cases.remove(r0);
            i++;
        }
    }

    /* Sauver les mots */
    public void setWord(int num, String word,Boolean jeu){
        // With jeu true, "MAI" is stored as "MAI;X"; otherwise it is stored as "MAI;N".
        String Result = (jeu)? word+";X":word+";N";
        _global.edit().putString(WORD+num,Result).commit();
    }

    public String getWord(int num){
        // An index that was never written returns an empty string.
        return _global.getString(WORD+num,"");
    }

    /* Sauver les cartouche */
    public void setCartouche(int num, String word, Boolean jeu){
        String Result = (jeu)? word+";X":word+";N";
        _global.edit().putString(CART+num,Result).commit();
    }

    public String getCartouche(int num){
        return _global.getString(CART+num,"");
    }


}
