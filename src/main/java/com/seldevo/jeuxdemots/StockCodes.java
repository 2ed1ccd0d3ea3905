/*
 * Keeps one code-grid game in a private SharedPreferences file named "Codes". It holds the gain,
 * tome and grid ids, the solution rows, a single definition, a start value, the player's cells and
 * a random ordering of the 26 letters. That ordering gives each letter a number. setGrille stores
 * the game line's fields, starts an OvhGrille fetch whose end handler, retGrille, stores the grid
 * and sets Loaded, and then draws the ordering. getCode turns a letter into its number through
 * that ordering.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class StockCodes
{
    private String  NAME  = "Codes"  ;
    private String  GAIN  = "Gain"   ;
    private String  TOME  = "Tome"   ;
    private String  GRID  = "Grid"   ;
    private String  LOAD  = "Loaded" ;
    private String  FINI  = "Fini"    ;
    private String LINE   = "Line_"   ;
    private String DEFH   = "Defh"   ;
    private String RESU   = "resu_"   ;
    private String LIGS   = "Ligs"    ;
    private String COLS   = "Cols"    ;
    private String NBRH   = "NbrH"    ;
    private String TIR   = "Tirage"    ;
    private String DEPART  = "Depart"    ;
    private Context _ctx          ;
    private ObjApplication _app   ;
    private SharedPreferences _global   ;

    public StockCodes(Context context, ObjApplication app)
    {
        _ctx    = context ;
        _app    = app     ;
        _global = context.getSharedPreferences( NAME, Context.MODE_PRIVATE ) ;
    }
    /***********************************************************/ 
    public void clean()
    {
        // Clearing also removes the letter ordering, so getCode returns 0 for every letter until
        // setTirage runs again.
        _global.edit().clear().commit() ;
    }
    /*****************************************************************************************/
    public void setGrille()
    {
        //
        //  On a la ligne complète en mémoire :
        //    idGame;
        //    gain;
        //    id_tome;
        //    id_grid;
        //  ce qui fait 4 éléments
    	String file = _app.getLineGame( _app.getNumGame() ) ;
        // The game line is idGame;gain;id_tome;id_grid. A non-numeric gain makes parseInt throw
        // before the ids or the ordering are stored.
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
		// setTirage runs as soon as execute returns, without waiting for the end handler.
		oG.execute() ;
		/////
		setTirage() ;
        /////
    }
    /******************************************************************/
	private void retGrille() {
    	int numLig = 0 ;
		String[] elems = _app.getFileGrille().split("<br>") ;
		for ( String string : elems )
		{
            String values[] = string.split( ";" ) ;
            // D stores its second field as the one definition, L its third field as the next row,
            // and $ its second field as the start value. Later D or $ records overwrite earlier
            // ones, and other types are skipped.
            switch (values[0])
            {
            case "D":  //	indice de la définition
            	setDefh(values[1]);
            	break ;
            case "L":  //	ligne
            	setLine( numLig++, values[2] ) ;
            	break ;
            case "$":  //	chiffre départ
            	setDepart( values[1]);
            	break ;
            }
		}
    	setNbLigs( numLig ) ;
		// The definition count is written as 0, whatever D records were read.
		setNbDefh( 0 ) ;
        // The column count is row 0's length, or 0 without any L record.
        setNbCols( getWordH( 0 ).length() ) ;
        _global.edit().putBoolean(LOAD,true).commit() ;
	}
    /*****************************************************************************************/
    public int getGain()
    {
        return _global.getInt(GAIN,0) ;
    }
    /*****************************************************************************************/
    private void setLine( int s, String h ) {
        _global.edit().putString(LINE+s, h ).commit() ;
    }
    /*****************************************************************************************/
    private void setDepart( String s ) {
        _global.edit().putString(DEPART, s).commit() ;
    }
    public String getDepart() {
        return _global.getString(DEPART,"") ;
    }
    /*****************************************************************************************/
    public String getWordH( int row ) {
    	return _global.getString(LINE+row, "") ;
    }
    /*****************************************************************************************/
    public void setResult( int numL, int numC, String c) {
        _global.edit().putString(RESU + numL + "_" + numC, c ).commit() ;
    }
    public String getResult( int numL, int numC ) {
        // An unset cell reads as a single space.
        return _global.getString(RESU + numL + "_" + numC," ") ;
    }
    /*****************************************************************************************/
    private void setDefh(String d) {
        _global.edit().putString(DEFH, d ).commit() ;
    }
    // tire une permutation aléatoire de l'alphabet
    public void setTirage() {
    	// Draws 26 times without replacement: each pick removes its letter from alphabet, so tira
    	// holds each of A to Z exactly once. For example, a first pick of 2 appends C and leaves
    	// "ABDEF...". The removal is skipped on the last pass, when one letter is left.
    	Random rand = new Random() ;
        String tira = "" ;
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" ;
        for ( int s = 0 ; s < 26 ; s++ ) {
        	int choix = rand.nextInt( alphabet.length() ) ;
        	tira += alphabet.substring(choix, choix + 1) ;
        	if ( s < 25 ) {
        		alphabet = alphabet.substring(0, choix) + alphabet.substring(choix + 1, alphabet.length()) ;
        	}
        }
        // Each call replaces the stored ordering, which changes every letter's code.
        _global.edit().putString(TIR, tira ).commit() ;
    }
    public String getTirage() {
    	return _global.getString(TIR,"") ;
    }
    /**
     * Returns the letter's position in the ordering plus one, so codes run from 1 to 26. A
     * character not in the ordering, or any character before setTirage has run, gives 0. With an
     * ordering that starts "QX", getCode('X') is 2.
     */
    public int getCode( char c ) {
    	return 1 + getTirage().indexOf( c ) ;
    }

    public String getDefh() {
        // The stored definition comes from the last D record, or is "" if there was none.
        return _global.getString(DEFH,"") ;
    }
    /*****************************************************************************************/
    public Boolean getLoaded() {
    	return _global.getBoolean(LOAD,false) ;
    }
    /*****************************************************************************************/
    private void setNbLigs(int l) {
        _global.edit().putInt(LIGS,l).commit() ;	
    }
    public int getNbLigs() {
    	return _global.getInt(LIGS,0) ;
    }
    /*****************************************************************************************/
    private void setNbCols(int c) {
        _global.edit().putInt(COLS,c).commit() ;	
    }
    public int getNbCols() {
    	return _global.getInt(COLS,0) ;
    }
    /*****************************************************************************************/
    private void setNbDefh(int r) {
        _global.edit().putInt(NBRH,r).commit() ;	
    }
    /*****************************************************************************************/
    /*****************************************************************************************/
}
