package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores only gain, tome, grid id and the Loaded flag in "Cases"; the grid content is handed to
 * ObjCases.
 */
public class StockCases
{
    private String  NAME   = "Cases"  ;
    private String  GAIN   = "Gain"   ;
    private String  TOME   = "Tome"   ;
    private String  GRID   = "Grid"   ;
    private String  LOAD   = "Loaded" ;
    private String  FINI   = "Fini"    ;
    private Context _ctx          ;
    private ObjApplication _app   ;
    private SharedPreferences _global   ;

    public StockCases(Context context, ObjApplication app)
    {
        _ctx    = context ;
        _app    = app     ;
        _global = context.getSharedPreferences( NAME, Context.MODE_PRIVATE ) ;
    }
    /***********************************************************/
    public void clean()
    {
        // Clears this file and then the ObjCases store, so both are reset together.
        _global.edit().clear().commit() ;
        ObjCases oCs = new ObjCases( _ctx, this, false ) ;
    	oCs.clean() ;
    }
    /***********************************************************/
    /***********************************************************/
    /***********************************************************/
    public void setGrille()
    {
        //
        //  On a la ligne complète en mémoire :
        //    idGame;
        //    gain;
        //    id_tome;
        //    id_grid;
        //  ce qui fait 4 éléments
        //
    	String file = _app.getLineGame( _app.getNumGame() ) ;
        String elems[] = file.split(";") ;
        _global.edit().putInt(GAIN, Integer.parseInt(elems[1]) ).commit() ;
        //
        _global.edit().putString(TOME, elems[2] ).commit() ;
        _global.edit().putString(GRID, elems[3] ).commit() ;
        //

    	OvhGrille oG = new OvhGrille( _ctx, file ) ;
    	oG.addListener(new myListener() {
			@Override
			public void HandleEnd() {
				retGrille() ;
			}
		}     ) ;
		oG.execute() ;
    }

    public void retGrille()
    {
    	//
    	// le fichier de la grille est transmis tel quel à ObjCases
    	//
		ObjCases oCs = new ObjCases( _ctx, this, false ) ;
		// The whole "<br>" separated text goes to ObjCases unchanged.
		oCs.setGrille(_app.getFileGrille()) ;
        // Set only once the grid has been passed on, so a fetch that never ended is made again.
        _global.edit().putBoolean(LOAD,true).commit() ;
	}
    /***********************************************************/
    /***********************************************************/
    /***********************************************************/
    public int getGain()
    {
        // Defaults to 0, unlike the anagram stores which default to 1.
        return _global.getInt(GAIN,0) ;
    }
    /***********************************************************/
    public Boolean getLoaded()
    {
    	return _global.getBoolean(LOAD,false) ;
    }



}
