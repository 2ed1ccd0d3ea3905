/*
 * Persists the game's settings and progress in one private SharedPreferences file named
 * "JeuxDeMots". It also turns stored game lines into labels, codes, server addresses and activity
 * intents. Every setter writes with commit(), so the value is on disk when it returns. Levels are
 * stored by setEtapes as "!"-joined lines under Etape_<n> keys; getLevel picks the level and
 * getNumGame the line within it, so getGame and getEtape depend on both being set. Five completion
 * flags feed getNbTermines and getAlpha and are cleared by setNewLevel, while backgrounds are
 * picked at random from app files.
 */
package com.seldevo.jeuxdemots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class ObjApplication {
    /**
     * Number of games in a level; the completion flags Termine_0 to Termine_4 are counted and
     * reset over this range.
     */
    public static final int NBPETAL = 5;

    /**
     * Full game names, matched against the first ";" field of a stored line and passed to
     * getIntent to choose an activity.
     */
    public static final String GENERAL = "general";
    public static final String CROISES = "croises";
    public static final String CHAINES = "chaines";
    public static final String COUPES  = "coupes";
    public static final String CASES   = "cases";
    public static final String ANAGRAM = "anagram";
    public static final String BROUILLES = "brouilles";
    public static final String TORRENT = "torrent";
    public static final String AMALGAME = "amalgame";
    public static final String MOTUS = "motus";
    public static final String CODES = "codes";

    /**
     * Two-letter codes returned by getGame(String) and decoded by getLabelGame.
     */
    public static final String CR = "cr";
    public static final String CH = "ch";
    public static final String CO = "co";
    public static final String CA = "ca";
    public static final String AN = "an";
    public static final String BR = "br";
    public static final String TO = "to";
    public static final String AM = "am";
    public static final String MO = "mo";
    public static final String CD = "cd";

    /**
     * Backing store for every value below, opened once in the constructor with MODE_PRIVATE.
     */
    private SharedPreferences _global;

    private String _NAME   = "JeuxDeMots";
    private String _MAIL   = "Mail";
    private String _POLICY = "Policy";
    private String _IDENT = "Ident";
    private String _GRILLE = "Grille";
    private String _TAILLESETAPES = "TailleEtapes";
    private String _TAILLEMOTS   = "TailleMots";
    private String _TAILLELETTRES = "TailleLettres";
    private String _TAILLECOUPES  = "TailleCoupes";

    private String _ETAPE  = "Etape";
    private String _LEVEL  = "level";
    private String _GAME  = "Game";
    private String _JOKER  = "Joker";
    private String _PETAL  ="Petal";
    /**
     * Prefix joined with a game index, so game 3's flag lives under "Termine_3".
     */
    private String _TERMINE = "Termine_";
    private String _WCOUPES = "MotsCoupes";
    private String _WMOTUS = "MotsMotus";
    /**
     * Prefix joined with the help topic name to form the key shared by setHelp and getHelp.
     */
    private String _HELP = "Help_";
    private String _MAXFOND ="maxfonds";

    private Context _ctx;

    public ObjApplication(Context ctx){
        _ctx = ctx;

        _global = ctx.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
    }

    public void setPolicy(){
        _global.edit().putBoolean(_POLICY, true ).commit();
    }

    public Boolean getPolicy(){
        return _global.getBoolean(_POLICY, false );
    }

    public Boolean hasTest(){
          // Compares the stored mail exactly, case included, against three fixed addresses.
          return  (getMail().compareTo("tester1@test.example") == 0) ||
                  (getMail().compareTo("tester2@test.example") == 0) ||
                  (getMail().compareTo("tester3@test.example") == 0);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) _ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void setIdent(int value) {
        _global.edit().putInt(_IDENT, value).commit();
    }

    public int getIdent() {
        // Defaults to 0 when no identifier has been saved; getAdresse embeds this value in its
        // URLs.
        return _global.getInt(_IDENT, 0);
    }


    public String getMail() {
        return _global.getString(_MAIL,"");
    }
    public void setMail(String Value) {
        _global.edit().putString(_MAIL, Value).commit();
    }
    // Entries are separated by "!"; a "$*$" entry closes the current level
    public void setEtapes(String Value) {
        // Only entries of at least three characters are examined; shorter pieces, including empty
        // ones from "!!", are skipped.
        String etapes[] = Value.split("!");
        String NewEtapes = "";
        int maxEtapes = etapes.length;
        int numEtapes = 0;
        for (int i = 0; i < maxEtapes; i++) {
            if (etapes[i].length() > 2) {
                // The three-letter prefix serves both as the level-marker test and as the okEtape
                // filter, so entries with an unknown prefix are dropped without notice.
                String etape = etapes[i].substring(0, 3);
                if (etape.compareTo("$*$") == 0) {
                    // A level is written only if it gathered at least one entry, but numEtapes
                    // still advances, so an empty level leaves its Etape_<n> key as it was.
                    // Example: "cro;a!cha;b!$*$!bro;c!$*$" stores "cro;a!cha;b!" under Etape_0 and
                    // "bro;c!" under Etape_1; entries after the last "$*$" are never written.
                    if (NewEtapes.length() > 0) _global.edit().putString(labelEtape(numEtapes), NewEtapes).commit();
                    NewEtapes = "";
                    numEtapes++;
                } else {
                    if (okEtape(etape)) NewEtapes += etapes[i] + "!";
                }
            }
        }
    }

    public String getEtape(){
        // Reads the level chosen by getLevel and returns "" when that level was never stored.
        return _global.getString(labelEtape(getLevel()),"");
    }

    private String labelEtape( int numEtape){
        return _ETAPE +"_"+numEtape;
    }

    public String urlGrille(){
        // The base URL comes from the system property jeuxdemots.grids, falling back to the fixed
        // default; every address below is built on it.
        return System.getProperty("jeuxdemots.grids", "https://grids.example/");
    }

    public String getAdresse(String ligne){
        // Expects a line shaped "game;x;tome;grille" and reads fields by position, so a line with
        // too few fields throws ArrayIndexOutOfBoundsException. Example: "croises;x;2;15" with
        // ident 7 gives base + "J004.php?ident=7&tome=2&grille=15".
        String details[] = ligne.split( ";");
        // Brouilles and chaines take the grid from field 2 and read no tome field; brouilles
        // always sends tome=1.
        if ( details[0].compareTo( BROUILLES)==0){
            return urlGrille()+"brouilles/php/BR004.php?ident="+getIdent()+"&tome=1&grille="+details[2];
        }
        if ( details[0].compareTo( CHAINES)==0){
            return urlGrille()+"chaines/php/CH004.php?ident="+getIdent()+"&grille="+details[2];
        }
        if ( details[0].compareTo( CODES)==0){
            return urlGrille()+"N004.php?ident="+getIdent()+"&tome="+details[2]+"&grille="+details[3];
        }
        if ( details[0].compareTo( CROISES)==0){
            return urlGrille()+"J004.php?ident="+getIdent()+"&tome="+details[2]+"&grille="+details[3];
        }
        if ( details[0].compareTo( CASES)==0){
            return urlGrille()+"K004.php?ident="+getIdent()+"&tome="+details[2]+"&grille="+details[3];
        }
        if ( details[0].compareTo( ANAGRAM)==0){
            return urlGrille()+"L004.php?ident="+getIdent()+"&tome="+details[2]+"&grille="+details[3];
        }
        // Any other game name gets this fixed-form address.
        return urlGrille()+getIdent()+"&tome=1&grille=3";
    }


    /**
     * Accepts an entry when its first three letters match one of the listed prefixes; setEtapes
     * uses this to filter lines.
     */
    private Boolean okEtape( String etape) {
        if ( etape.length()<3) return false;
        String value = etape.substring(0, 3);
        if (value.compareTo( "cro")==0) return true;
        if (value.compareTo( "cou")==0) return true;
        if (value.compareTo( "cas")==0) return true;
        if (value.compareTo( "tor")==0) return true;
        if (value.compareTo( "ama")==0) return true;
        if (value.compareTo( "cod")==0) return true;
        if (value.compareTo( "all")==0) return true;
        if (value.compareTo( "ana")==0) return true;
        if (value.compareTo( "bro")==0) return true;
        if (value.compareTo( "cha")==0) return true;
        if (value.compareTo( "mot")==0) return true;
        return false;
    }



    public String getEtape( int numEtape){
        return _global.getString(labelEtape(numEtape),"");
    }


    public String getLineGame( int idx) {
        // The stored level ends with "!" and split drops the trailing empty piece, so valid
        // indices run from 0 to the entry count minus one; any other idx throws
        // ArrayIndexOutOfBoundsException.
        String lignes[] = getEtape().split("!");
        return lignes[idx];
    }

    public String getGame() {
        // Combines the current level with the current game index, so both must be set to get the
        // intended line.
        return getLineGame( getNumGame() );
    }

    public String getLabelEtape( String ligne){
        // Only the first ";" field is matched, exactly and case-sensitively; unknown names yield
        // "".
        String etape = ligne.split(";")[0];
        if ( okEtape( etape, CROISES)) return  "Mots Crois\u00e9s";
        if ( okEtape( etape, CASES))   return  "Mots Cas\u00e9s";
        if ( okEtape( etape, CODES))   return  "Mots Cod\u00e9s";
        if ( okEtape( etape, COUPES))  return  "Mots Coup\u00e9s";
        if ( okEtape( etape, BROUILLES))return "Mots Brouill\u00e9s";
        if ( okEtape( etape, ANAGRAM)) return  "Anagram";
        if ( okEtape( etape, AMALGAME)) return "Amalgam";
        if ( okEtape( etape, TORRENT)) return  "Torrent";
        if ( okEtape( etape, CHAINES)) return  "Mots Chain\u00e9s";
        if ( okEtape( etape, MOTUS))   return  "Motus";
        if ( okEtape( etape, GENERAL)) return  "G\u00e9n\u00e9ralit\u00e9s";
        return "";
    }

    public String getLabelGame( String etape){
        // Decodes the two-letter codes produced by getGame(String) and returns "" for anything
        // else.
        if ( okEtape( etape, CR))      return  "Crois\u00e9s";
        if ( okEtape( etape, CA))      return  "Cas\u00e9s";
        if ( okEtape( etape, CD))      return  "Cod\u00e9s";
        if ( okEtape( etape, CO))      return  "Coup\u00e9s";
        if ( okEtape( etape, BR))      return "Brouill\u00e9s";
        if ( okEtape( etape, AN))      return  "Anagram";
        if ( okEtape( etape, AM))      return "Amalgam";
        if ( okEtape( etape, TO))      return  "Torrent";
        if ( okEtape( etape, CH))      return  "Chain\u00e9s";
        if ( okEtape( etape, MO))      return  "Motus";
        return "";
    }



    public String getGame( String etape){
        // Maps a full game name to its two-letter code, the reverse of getLabelGame's pairs;
        // GENERAL has no code and gives "".
        if ( okEtape( etape, CROISES))    return  CR;
        if ( okEtape( etape, CASES))      return  CA;
        if ( okEtape( etape, CODES))      return  CD;
        if ( okEtape( etape, COUPES))     return  CO;
        if ( okEtape( etape, BROUILLES))  return BR;
        if ( okEtape( etape, ANAGRAM))    return  AN;
        if ( okEtape( etape, AMALGAME))   return AM;
        if ( okEtape( etape, TORRENT))    return  TO;
        if ( okEtape( etape, CHAINES))    return  CH;
        if ( okEtape( etape, MOTUS))      return  MO;
        return "";
    }

    private Boolean okEtape( String etape, String value){
        // Exact, case-sensitive equality, unlike the one-argument okEtape, which checks
        // three-letter prefixes.
        return (etape.compareTo(value)==0);
    }

    public int getNbEtapes(){
        // Probing begins at level 1 and stops at the first empty slot, returning that slot's
        // index. With levels 1 and 2 stored and level 3 empty, the result is 3; level 0 is not
        // probed.
        int i = 1;
        while( getEtape( i).compareTo("") != 0){
            i++;
        }
        return i;
    }

    public void setCoupes( String mots){
        _global.edit().putString( _WCOUPES, mots).commit();
    }

    public String getCoupes( ){
        return _global.getString( _WCOUPES,"");
    }


    public void setMotus( String mots){
        _global.edit().putString( _WMOTUS, mots).commit();
    }

    public String getMotus( ){
        return _global.getString( _WMOTUS,"");
    }

    public void   setNumGame(int value){
        _global.edit().putInt(_GAME, value).commit();
    }

    public int   getNumGame(){
        return _global.getInt(_GAME, 0);
    }


    public Intent getIntent( String orig){
        // Returns null for an unrecognised name, so callers must check before starting the
        // activity.
        if ( orig.compareTo( ANAGRAM)== 0){
            return new Intent( _ctx, ActAnagram.class);
        }
        if ( orig.compareTo( BROUILLES)== 0){
            return new Intent( _ctx, ActBrouilles.class);
        }
        if ( orig.compareTo( CASES)== 0){
            return new Intent( _ctx, ActCases.class);
        }
        if ( orig.compareTo( CHAINES)== 0){
            return new Intent( _ctx, ActChaines.class);
        }
        if ( orig.compareTo( CODES)== 0){
            return new Intent( _ctx, ActCodes.class);
        }
        if ( orig.compareTo( COUPES)== 0){
            return new Intent( _ctx, ActCoupes.class);
        }
        if ( orig.compareTo( CROISES)== 0){
            return new Intent( _ctx, ActCroises.class);
        }
        if ( orig.compareTo( TORRENT)== 0){
            return new Intent( _ctx, ActTorrent.class);
        }
        if ( orig.compareTo( AMALGAME)== 0){
            return new Intent( _ctx, ActAmalgam.class);
        }
        if ( orig.compareTo( MOTUS)== 0){
            return new Intent( _ctx, ActMotus.class);
        }
        return null;

    }

    public void setTermine( int numGame){
        _global.edit().putBoolean(_TERMINE+numGame, true).commit();
    }

    public Boolean getTermine( int numGame){
        return _global.getBoolean(_TERMINE+numGame,false);
    }

    public Boolean getTermine( ){
        return getTermine( getNumGame());
    }

    public void setNewLevel( ){
        // Writes false to every completion flag, one commit each, so afterwards getNbTermines
        // returns 0.
        for( int i = 0; i< NBPETAL; i++){
            _global.edit().putBoolean(_TERMINE+i, false).commit();
        }
    }

    public int getNbTermines( ){
        int nb = 0;
        // Counts set flags for games 0 to NBPETAL-1 only; flags stored under higher indices are
        // ignored.
        for( int i = 0; i< NBPETAL; i++){
           if ( getTermine( i)) nb++;
        }
        return nb;

    }

    public float getAlpha(){
        // Each finished game adds 0.20, so 0 to 5 finished games give 0.0 to 1.0.
        return getNbTermines()*0.20f;
    }

    public void setLevel( int value){
        _global.edit().putInt(_LEVEL, value).commit();
    }

    public int getLevel(){
        return _global.getInt(_LEVEL, 0);
    }

    public void Avance(){
        // Raising the level changes which Etape_<n> key getEtape reads.
        setLevel( getLevel()+1);
        new OvhAvance( _ctx );
    }



    public Drawable getPetalDrawable(int idx) {
        // Drawables are numbered from 1, so idx 0 loads "p1" and idx 4 loads "p5".
        String fn = "p"+(idx+1);
        int resid = _ctx.getResources().getIdentifier(fn, "drawable", _ctx.getPackageName());
        return _ctx.getResources().getDrawable(resid);
    }
    public void setPetalGame( int level, String game) {
        _global.edit().putString(_PETAL+level, game).commit();
    }
    public String getPetalGame( int level){
        // The leading ""+ builds the same key as setPetalGame, for example "Petal2" for level 2.
        return _global.getString(""+_PETAL+level,"");
    }

    public String urlOVH( String page) {
        return urlGrille()+"JM/php/"+page+".php";
    }

    public void setMaxFonds(int value) {
        _global.edit().putInt(_MAXFOND, value).commit();
    }
    public int getMaxFonds(){
        return _global.getInt(_MAXFOND, 0);
    }

    public Bitmap getFond(int idx){
        // Pads the index to three digits, so idx 7 reads "fonds007.png" and idx 42 reads
        // "fonds042.png". decodeFile returns null when the file is missing or cannot be decoded.
        String file = ""+idx;
        while ( file.length() < 3){
            file = "0"+file;
        }
        return BitmapFactory.decodeFile(_ctx.getFilesDir().getPath()+"/fonds"+file+".png");
    }
    public Drawable getBackground(){
        // With no downloaded backgrounds recorded, the bundled fnd drawable is used.
        if ( getMaxFonds() == 0) return _ctx.getResources().getDrawable(R.drawable.fnd);
        Random r= new Random();
        // nextInt picks 0 to getMaxFonds()-1, the same index range that getFond turns into file
        // names.
        int value = r.nextInt( getMaxFonds());
        Bitmap img = getFond( value);
        // Falls back to fnd when the chosen file cannot be decoded.
        if ( img == null) return _ctx.getResources().getDrawable(R.drawable.fnd);
        return new BitmapDrawable(_ctx.getResources(), img);
    }

    public void setFileGrille( String name ){
        _global.edit().putString( _GRILLE, name).commit();
    }

    public String getFileGrille( ){
        return _global.getString( _GRILLE,"");
    }

    public void setTailleEtapes( String name ){
        _global.edit().putString( _TAILLESETAPES, name).commit();
    }

    public String getTailleEtapes( ){
        // The three size getters default to the string "0", not "", when nothing is stored.
        return _global.getString( _TAILLESETAPES,"0");
    }

    public void setTailleLettres( String name ){
        _global.edit().putString( _TAILLELETTRES, name).commit();
    }

    public String getTailleLettres( ){
        return _global.getString( _TAILLELETTRES,"0");
    }

    public void setTailleMots( String name ){
        _global.edit().putString( _TAILLEMOTS, name).commit();
    }

    public String getTailleMots( ){
        return _global.getString( _TAILLEMOTS,"0");
    }

    public void setHelp( String name, String value ){
        _global.edit().putString( _HELP + name, value).commit();
    }

    public String getHelp( String name ){
        // Topics with no stored text return the app's nohelp string resource.
        return _global.getString( _HELP + name,_ctx.getResources().getString( R.string.nohelp));
    }

    public void Message( String mssg, int timer){
        // timer is passed straight to Toast as its duration, such as Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast toast  = Toast.makeText( _ctx, mssg, timer);
        View view = toast.getView();

        // Restyles the toast's own message view: larger black text, the tour icon on its left and
        // the appmessage background.
        TextView text = view.findViewById(android.R.id.message);
        text.setTextSize(17.0f);
        text.setTextColor( Color.BLACK);
        text.setCompoundDrawablesWithIntrinsicBounds( R.drawable.tour,0,0,0);
        text.setCompoundDrawablePadding( 15);
        view.setBackground( _ctx.getResources().getDrawable(R.drawable.appmessage));

        toast.show();
    }

    public void Avertissement( String mssg){
        new  AlertDialog.Builder( _ctx);
    }

    public void setJoker( int value){
        _global.edit().putInt( _JOKER, value).commit();
    }
    public void addJoker( int value){
        // Reads the stored count, then writes the sum; a negative value removes jokers.
        setJoker( getJoker() + value);
    }
    public int getJoker( ){
        return _global.getInt( _JOKER,0);
    }

}
