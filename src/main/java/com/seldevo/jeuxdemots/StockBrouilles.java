/*
 * Keeps one scrambled-grid game in a private SharedPreferences file named "Brouilles". It holds
 * the gain and grid id, the solution rows, the definitions and their counts, and the letter
 * currently shown in each cell. setGrille stores the game line's fields and starts an OvhGrille
 * fetch. The fetch's end handler, retGrille, stores the parsed rows, then initGrid fills every
 * cell with a shuffle of the solution letters before Loaded is set. The getters read only from the
 * preferences and fall back to defaults until then.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

public class StockBrouilles
{

	private Context _ctx          ;
	private ObjApplication _app   ;
	private String NAME  = "Brouilles" ;
	private String GAIN  = "Gain"    ;
	private String TOME  = "Tome"    ;
	private String GRID  = "Grid"    ;
	private String LOAD  = "Loaded"  ;
	private String FINI  = "Fini"    ;
	private String LINE  = "Line_"   ;
	private String DEFH  = "Defh_"   ;
	private String DEFV  = "Defv_"  ;
    private String RESU  = "resu_"   ;
	private String LIGS  = "Ligs"    ;
	private String COLS  = "Cols"    ;
	private String NBRH  = "NbrH"    ;
	private String NBRV  = "NbrV"    ;
    private SharedPreferences _global   ;

    public StockBrouilles(Context context, ObjApplication app)
    {
        _ctx    = context ;
        _app    = app     ;
        _global = context.getSharedPreferences( NAME, Context.MODE_PRIVATE ) ;
    }
    /***********************************************************/
    public void clean()
    {
        // Clears every key in the "Brouilles" file, the shuffled cells and Loaded included.
        _global.edit().clear().commit() ;
    }
	//  pour charger la grille
    public void setGrille()
    {
        //  On a la ligne complète en mémoire :
        //    idGame;
        //    gain;
        //    id_grid;
        //  ce qui fait 3 éléments
    	String file = _app.getLineGame( _app.getNumGame() ) ;
        // Here the game line is idGame;gain;id_grid, so the grid id is the third field. A
        // non-numeric gain makes parseInt throw first.
        String elems[] = file.split(";") ;
        _global.edit().putInt(GAIN, Integer.parseInt(elems[1]) ).commit() ;
        _global.edit().putString(GRID, elems[2] ).commit() ;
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
		
		// Records are split on "<br>" and then on ";". L, H and V records each need a third field,
		// and any other type is ignored.
		String[] elems = _app.getFileGrille().split("<br>") ;
		for ( String string : elems )
		{
            String values[] = string.split( ";" ) ;	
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
        // The column count comes from row 0's length and is 0 when no L record was read.
        setNbCols( getWordH( 0 ).length() ) ;
        // initGrid reads the row and column counts just stored, so it must run after them. It runs
        // before Loaded, so a loaded game always has its cells filled.
        initGrid() ;
        _global.edit().putBoolean(LOAD,true).commit() ;
	}
// répartit au hasard les lettres de la grille, les cases "_" restent en place
private void initGrid() {
	// First pass: collects the letter of every non-"_" cell, row by row. For example, the row
	// "CH_AT" adds C, H, A and T.
	ArrayList<String> resu = new ArrayList<String>() ;
	for(int nlig = 0 ; nlig < getNbLigs() ; nlig++ ) {
		for(int ncol = 0 ; ncol < getNbCols() ; ncol++ ) {
			if ( getLetter(nlig, ncol).compareTo("_") != 0 )
			{
				resu.add(getLetter(nlig, ncol)) ;
			}
		}
	}
	// Second pass: each non-"_" cell draws a random remaining letter, which is then removed, so
	// each collected letter is placed exactly once and the "_" cells keep "_". For example,
	// "CH_AT" could become "TA_CH".
	Random rand = new Random() ;
	for(int nlig = 0 ; nlig < getNbLigs() ; nlig++ ) {
		for(int ncol = 0 ; ncol < getNbCols() ; ncol++ ) {
			String lettre ;
			int choix ;
			if ( getLetter(nlig, ncol).compareTo("_") == 0){
				lettre = "_" ;			
			} else {
				if ( resu.size() > 0 )
				{
					choix = rand.nextInt(resu.size()) ;
				} else {
					choix = 0;
				}
				lettre = resu.get(choix) ;
				resu.remove(choix) ;
			}
			// Every cell inside the counts is written, "_" ones included, so after loading
			// getResult does not fall back to its space default there.
			setResult(nlig, ncol, lettre) ;		
		}
		
	}
	
}

/**************************************************************/
	private void setLine(int row, String mot ) {
		_global.edit().putString(LINE+row, mot ).commit() ;
	}
    public String getWordH( int row ) {
    	return _global.getString(LINE+row, "") ;
    }
    /**
     * Column c is read as character c of each stored row in turn, which throws if a row is shorter
     * than c+1.
     */
    public String getWordV( int c ) {
    	String mot = "" ;
    	for (int row = 0 ; row < getNbLigs() ; row++ ) {
    		mot += getWordH( row ).substring(c , c + 1) ;
    	}
    	return mot ;
    }
    /**
     * Returns the solution's character at (lig, col), not the shuffled result. The row must be
     * longer than col.
     */
    public String getLetter( int lig, int col ) {
    	return getWordH( lig ).substring(col , col + 1) ;
    }

    /**************************************************************/
    public void setResult(int numL, int numC, String c) {
        _global.edit().putString(RESU+numL+"_"+numC, c ).commit() ;
    }
    public String getResult( int numL, int numC ) {
        // An unset cell reads as a single space.
        return _global.getString(RESU+numL+"_"+numC," ") ;
    }
    /**
     * Row nlig's current letters are joined over getNbCols columns and read left to right.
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
        // The gain defaults to 1 before setGrille stores it.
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
