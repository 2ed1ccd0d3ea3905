/*
 * Keeps the state of one anagram game in a private SharedPreferences file named "Anagram". It
 * holds the gain, tome and grid ids, the solution rows, the horizontal and vertical definitions
 * with their counts, and the player's letter in each cell. setGrille must run first: it stores the
 * game line's fields and starts an OvhGrille fetch, and the fetch's end handler, retGrille, parses
 * and stores the grid. The getters read only from the preferences, so they return their defaults
 * until retGrille has run.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

public class StockAnagram
{

	private Context _ctx          ;
	private ObjApplication _app   ;
	/**
	 * The preferences file name keeps these keys apart from the other games' stores, which use the
	 * same key strings.
	 */
	private String NAME  = "Anagram" ;
	private String GAIN  = "Gain"    ;
	private String TOME  = "Tome"    ;
	private String GRID  = "Grid"    ;
	private String LOAD  = "Loaded"  ;
	private String FINI  = "Fini"    ;
	/**
	 * Indexed keys append the index to the prefix, so row 2 is stored under "Line_2".
	 */
	private String LINE  = "Line_"   ;
	private String DEFH  = "Defh_"   ;
	private String DEFV  = "Defv_"  ;
    /**
     * Cell keys append the row, an underscore and the column, so row 1, column 3 is "resu_1_3".
     */
    private String RESU  = "resu_"   ;
	private String LIGS  = "Ligs"    ;
	private String COLS  = "Cols"    ;
	private String NBRH  = "NbrH"    ;
	private String NBRV  = "NbrV"    ;
    private SharedPreferences _global   ;

    public StockAnagram(Context context, ObjApplication app)
    {
        _ctx    = context ;
        _app    = app     ;
        _global = context.getSharedPreferences( NAME, Context.MODE_PRIVATE ) ;
    }
    /***********************************************************/
    public void clean()
    {
        // Every key is removed, Loaded included, so getLoaded reads false until a grid is stored
        // again.
        _global.edit().clear().commit() ;
    }
	/**
	 * 
	 * La grille n'a pas encore été chargée.
	 * 
	 * On a le numéro de la partie, on va
	 * charger sa grille, c'est asynchrone.
	 * 
	 */
    public void setGrille()
    {
        //  On a la ligne complète en mémoire :
        //    idGame;
        //    gain;
        //    id_tome;
        //    id_grid;
        //  ce qui fait 4 éléments
    	String file = _app.getLineGame( _app.getNumGame() ) ;
        // The game line is idGame;gain;id_tome;id_grid, so four fields are needed. A non-numeric
        // gain makes parseInt throw before any key is written.
        String elems[] = file.split(";") ;
        _global.edit().putInt(GAIN, Integer.parseInt(elems[1]) ).commit() ;
        _global.edit().putString(TOME, elems[2] ).commit() ;
        _global.edit().putString(GRID, elems[3] ).commit() ;
    	OvhGrille oG = new OvhGrille( _ctx, file ) ;
    	oG.addListener(new myListener() {
			
			@Override
			public void HandleEnd() {
				retGrille() ;
			}
		}     ) ;
		oG.execute() ;
    }
	private void retGrille() {
    	// chaque ligne est de la forme  type;indice;valeur
    	int numLig = 0 ;
    	int numDH  = 0 ;
    	int numDV  = 0 ;
		
		// Records are separated by "<br>" and each has the form type;index;value. The index field
		// is not read: rows and definitions are numbered from 0 in the order they appear.
		String[] elems = _app.getFileGrille().split("<br>") ;
		for ( String string : elems )
		{
            String values[] = string.split( ";" ) ;	
            // Types other than L, H and V are skipped. The three handled types need a third field.
            switch (values[0])
            {
            case "L":
            	setLine( numLig++, values[2] ) ;
            	break ;
            case "H":
            	setDefh( numDH++, values[2]) ;
            	break ;
            case "V":
            	setDefv( numDV++, values[2]) ;
            	break ;
            }
		}
    	setNbLigs( numLig ) ;
    	setNbDefh( numDH ) ;
    	setNbDefv( numDV ) ;
        // The column count is the first row's length. With no L record, getWordH(0) is "" and the
        // count is 0.
        setNbCols( getWordH( 0 ).length() ) ;
        // Loaded is written last, so getLoaded only reads true once every row and count is stored.
        _global.edit().putBoolean(LOAD,true).commit() ;
	}
    
	/**************************************************************/
	private void setLine(int row, String mot ) {
		_global.edit().putString(LINE+row, mot ).commit() ;
	}
    public String getWordH( int row ) {
    	return _global.getString(LINE+row, "") ;
    }
    /**
     * Column c is built from character c of each stored row, top to bottom. Every row must be at
     * least c+1 long, or substring throws.
     */
    public String getWordV( int c ) {
    	String mot = "" ;
    	for (int row = 0 ; row < getNbLigs() ; row++ ) {
    		mot += getWordH( row ).substring(c , c + 1) ;
    	}
    	return mot ;
    }

    /**************************************************************/
    public void setResult(int numL, int numC, String c) {
        _global.edit().putString(RESU+numL+"_"+numC, c ).commit() ;
    }
    public String getResult( int numL, int numC ) {
        // An unset cell reads as a single space, which keeps the column positions in getResults.
        return _global.getString(RESU+numL+"_"+numC," ") ;
    }
    /**
     * Concatenates row nlig's cells over getNbCols columns. With 3 columns and only column 1 set
     * to "A", the result is " A ".
     */
    public String getResults( int nlig ) {
    	String word = "" ;
    	for ( int cols = 0 ; cols < getNbCols() ; cols++ )
    		word += getResult(nlig,cols);
    	return word ;
    }
    /**************************************************************/
    private void setDefh(int s,String d) {
        _global.edit().putString(DEFH+s, d ).commit() ;
    }
    public String getDefv(int s) {
        return _global.getString(DEFV+s,"") ;
    }
    /**************************************************************/
    private void setDefv(int s,String d) {
        _global.edit().putString(DEFV+s, d ).commit() ;
    }
    public String getDefh(int s) {
        return _global.getString(DEFH+s,"") ;
    }
    /**************************************************************/
    public Boolean getLoaded() {
    	return _global.getBoolean(LOAD,false) ;
    }
    /**************************************************************/
    private void setNbLigs(int l) {
        _global.edit().putInt(LIGS,l).commit() ;	
    }
    public int getNbLigs() {
    	return _global.getInt(LIGS,0) ;
    }
    /**************************************************************/
    private void setNbCols(int c) {
        _global.edit().putInt(COLS,c).commit() ;	
    }
    public int getNbCols() {
    	return _global.getInt(COLS,0) ;
    }
    
    /**************************************************************/
    private void setNbDefh(int r) {
        _global.edit().putInt(NBRH,r).commit() ;	
    }
    public int getNbDefh() {
    	return _global.getInt(NBRH,0) ;
    }
    /**************************************************************/
    private void setNbDefv(int r) {
        _global.edit().putInt(NBRV,r).commit() ;	
    }
    public int getNbDefv() {
    	return _global.getInt(NBRV,0) ;
    }
    /**************************************************************/
    public int getGain() {
        // The gain defaults to 1 when setGrille has not stored one.
        return _global.getInt(GAIN,1) ;
    }

    /**************************************************************/
    public void setFini()
    {
        _global.edit().putBoolean(FINI,true).commit() ;
    }
    public Boolean getFini()
    {
    	return _global.getBoolean(FINI,false) ;
    }


}
