/*
 * Keeps one chain game in a private SharedPreferences file named "Chaines". It holds the gain and
 * grid id, the solution rows, a numbered list of definitions, a title and the player's cells.
 * setGrille stores the gain and grid id from the game line idGame;gain;id_grid and starts an
 * OvhGrille fetch. The fetch's end handler, retGrille, parses the grid text from ObjApplication
 * and sets Loaded last. The getters read only from the preferences and return their defaults until
 * then.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

public class StockChaines
{
    private String  NAME   = "Chaines"  ;
    private String  GAIN   = "Gain"   ;
    private String  TOME   = "Tome"   ;
    private String  GRID   = "Grid"   ;
    private String  LOAD   = "Loaded" ;
    private String  FINI   = "Fini"    ;
    ////
    private String LINE          = "Line_"   ;
    private String DEFIN         = "Defin_"   ;
    private String TITRE         = "Titre"   ;
    private String RESU          = "resu_"   ;
    private String LIGS          = "Ligs"    ;
    private String COLS          = "Cols"    ;
    private String NBRH          = "NbrH"    ;
    private String NBRV          = "NbrV"    ;
    ////
    private Context _ctx               ;
    private ObjApplication _app        ;
    private SharedPreferences _global  ;

    public StockChaines(Context context, ObjApplication app)
    {
        _ctx    = context ;
        _app    = app     ;
        _global = context.getSharedPreferences( NAME, Context.MODE_PRIVATE ) ;
    }

    /**********************************************************/
    public void clean() {
    	// Every key in the "Chaines" file is removed, so getLoaded returns false afterwards.
    	_global.edit().clear().commit();
    	
    }
    /**********************************************************/
    public void setGrille()
    {
        String file = _app.getLineGame( _app.getNumGame() ) ;
        // The gain is the second field and the grid id the third. A non-numeric gain makes
        // parseInt throw before anything is stored.
        String elems[] = file.split(";") ;
        /////
        _global.edit().putInt(GAIN,Integer.parseInt(elems[1])).commit() ;
        /////
        _global.edit().putString( GRID, elems[2] ).commit() ;
        
    	OvhGrille oG = new OvhGrille( _ctx, file ) ;
    	oG.addListener(new myListener() {
			
			@Override
			public void HandleEnd() {
				retGrille() ;
			}
		}     ) ;
		oG.execute() ;
    }
    /**********************************************************/
	private void retGrille()
	{
		///////////////////
    	int numLig = 0 ;
    	int indDef  = 0 ;
		///////////////////
		String[] elems = _app.getFileGrille().split("<br>") ;
		///////////////////
		// "L;indice;mot", "I;définition", "D;titre"
		for ( String string : elems )
		{
            String values[] = string.split( ";" ) ;
            switch (values[0])
            {
            case "L":
            	setLine( numLig++, values[2] ) ;
            	break ;
            case "I":  //	définitions
            	setDefin( indDef++, values[1]) ;
            	break ;
            case "D":
            	// Only one title is kept, so a later D record overwrites an earlier one.
            	setTitre( values[1]) ;
            	break ;
            }
		}
    	/////
    	setNbLigs( numLig ) ;
    	setNbDefin( indDef ) ;
        // The column count is row 0's length, or 0 when no L record was read.
        setNbCols( getWordH( 0 ).length() ) ;
        ///////////////////
        _global.edit().putBoolean(LOAD,true).commit() ;
        ////////////////////
	}
	///////////////////
	public int getGain()
	{
		// The gain defaults to 0 here.
		return _global.getInt(GAIN,0) ;
	}
	///////////////////
    private void setTitre( String titre ) {
        _global.edit().putString(TITRE, titre ).commit() ;	
    }
    public String getTitre() {
    	return _global.getString(TITRE,"") ;
    }
	///////////////////
	private void setLine(int row, String mot ) {
		_global.edit().putString(LINE+row, mot ).commit() ;
	}
    public String getWordH( int row ) {
    	return _global.getString(LINE+row, "") ;
    }
    /**
     * Joins character c of every row, top to bottom. A row shorter than c+1 makes substring throw.
     */
    public String getWordV( int c ) {
    	String mot = "" ;
    	for (int row = 0 ; row < getNbLigs() ; row++ ) {
    		mot += getWordH( row ).substring(c , c + 1) ;
    	}
    	return mot ;
    }
	///////////////////
    public void setResult(int numL, int numC, String c) {
        _global.edit().putString(RESU+numL+"_"+numC, c ).commit() ;
    }
    public String getResult( int numL, int numC ) {
        // An unset cell reads as an empty string here, not a space.
        return _global.getString(RESU+numL+"_"+numC,"") ;
    }
   ///////////////////
    private void setDefin( int s, String d ) {
        _global.edit().putString(DEFIN+s, d ).commit() ;
    }
    public String getDefin(int s) {
        return _global.getString(DEFIN+s,"") ;
    }
    /////
    public Boolean getLoaded() {
    	return _global.getBoolean(LOAD,false) ;
    }
    /////
    private void setNbLigs(int l) {
        _global.edit().putInt(LIGS,l).commit() ;	
    }
    public int getNbLigs() {
    	return _global.getInt(LIGS,0) ;
    }
    /////
    private void setNbCols(int c) {
        _global.edit().putInt(COLS,c).commit() ;	
    }
    public int getNbCols() {
    	return _global.getInt(COLS,0) ;
    }
    /////
    private void setNbDefin(int r) {
        // The definition count is stored under the "NbrH" key.
        _global.edit().putInt(NBRH,r).commit() ;	
    }
    public int getNbDefin() {
    	return _global.getInt(NBRH,0) ;
    }
    /////
    public void setFini() {
        _global.edit().putBoolean(FINI,true).commit() ;	
    }
    ///////////////////
}
