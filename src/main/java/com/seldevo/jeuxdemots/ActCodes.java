/*
 * Runs a code-breaking grid in which each cell carries a number code for its hidden letter. The
 * player picks a cell, which highlights every cell sharing that code, then taps a key on a 27-key
 * keyboard to write that letter into all of those cells. Letters in the stock's starting string
 * are pre-filled, and both their cells and their keys stay unclickable. StockCodes holds the grid
 * words, the codes and the player's answers, and each assignment is written to both the cell view
 * and the stock. Grid and keyboard are built only when the ClsAdMob listener fires.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ActCodes extends Activity {
	
	/**
	 * Last grid cell the player tapped; showLetter reads its row, column and letter.
	 */
	private caseCodes _csel;
	/**
	 * Code of the current selection, or -1 when none; toucher refuses key taps while it is -1, and
	 * effaceSel resets it after each assignment.
	 */
	private int _lcur=-1;
	private TextView _defin;
	private LinearLayout _ln;
	private StockCodes _stock;
	
	private LinearLayout _touches;
	
	
	private ObjApplication _app;
	private ClsAdMob _ads;
	private ObjPub _pub;
	
	/**
	 * Set when no saved grid was loaded, so the contract box is shown once on the first build.
	 */
	private Boolean _new=false;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_codes);
		
		  _app=new ObjApplication(this);
		  _stock=new StockCodes(this, _app);
		  setFond();
		  if (!_stock.getLoaded()) { _new=true; _stock.setGrille(); }
	 	  makeAdv();
		  setTitle("codes");
		  _ln=findViewById(R.id.grid);
		  _defin = findViewById(R.id.definition);
		  _touches= findViewById(R.id.touches);
		  makeAds();
		  
	 }	
	 
	 private void makeAdv()
	 {
		 LinearLayout lnpub =findViewById(R.id.adv);
		 _pub=new ObjPub(this, lnpub);
	 }
	 
	 private void makeAds()
	 {
			_ads=new ClsAdMob(this);
			// Order matters: Verifier and every getCase call read the row views that makeGrille
			// adds to _ln.
			_ads.addadsListener(new myListener(){
				public void HandleEnd() 
				{ 
				  if (_new) { _new=false; showContrat(); }
				  makeTouches();
				  makeGrille();	
				  Verifier();
				}
				
			});
	 }
	 
	   @Override
	   public void onResume() {
	      super.onResume();
	      _pub.resume();
	   }
	   @Override
	   public void onPause() {
	      _pub.pause();
	      super.onPause();
	   }
	 
	  protected void onStart() {
	        super.onStart();
	    }

		@Override
	   protected void onDestroy() {
			super.onDestroy();
			_pub.destroy();
	   }

		
		/**
		 * Builds keys for A to Z and then space; a row is closed after indexes 8 and 17, giving
		 * three rows of nine keys, the layout montrer walks when it unselects a key.
		 */
		private void makeTouches()
		{
			String t[], mot; int i;
			// Splits the starting letters into single characters so each can be compared with a
			// key letter.
			t=_stock.getDepart().split("");
			lineLettre l=new lineLettre(this, _app);
			Boolean debut=false;
			_touches.removeAllViews();
			for (i=0;i<27;i++) {
				debut=false;
				caseTchCode k=new caseTchCode(this, "ABCDEFGHIJKLMNOPQRSTUVWXYZ ".charAt(i), _stock.getCode("ABCDEFGHIJKLMNOPQRSTUVWXYZ ".charAt(i)), i);
				
				for (int p=0;p<t.length;p++) {
					mot="ABCDEFGHIJKLMNOPQRSTUVWXYZ ".substring(i, i+1);
					if (t[p].compareTo(mot)==0) { 
						debut=true;
						k.setDebut(); }
				}
				if (!debut) {
					k.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {toucher(v);}
					});
				}
				l.setTchCodes(k);
				if (i==8 || i==17) {
					_touches.addView(l);
					l=new lineLettre(this, _app);	
				}
			}
			_touches.addView(l);
			
		}
		
		
		/**
		 * Ignored once the game is finished or while no grid cell is selected; otherwise marks the
		 * key and hands its letter to montrer.
		 */
		private void toucher(View v)
		{
			if (_app.getTermine(_app.getNumGame())) { return;}
			if (_lcur==-1) { Toast.makeText(this, "Séclectionnez une case de la grille", Toast.LENGTH_SHORT).show(); return; }
			caseTchCode t=(caseTchCode)v;
			t.setSelect();
			montrer(t.getLetter());
		}
		
		
		/**
		 * True only when every cell of the getNbLigs by getNbCols grid reports getOK; it stops at
		 * the first cell that does not.
		 */
		private Boolean Verifier()
		{
			for (int l=0;l<_stock.getNbLigs();l++)
				for (int c=0;c<_stock.getNbCols();c++)
				{
					if (getCase(l,c).getOK()==false) { return false;}
				}
			return true;
		}
		
		/**
		 * Records the current game as finished, which makes toucher, selection and montrer ignore
		 * further input.
		 */
		private void Termine()
		{
			_app.setTermine(_app.getNumGame());
			new BoxGagne(this, _app, _stock.getGain());
		}
	 
	  private void makeGrille()
	  {
		 _ln.removeAllViews();
		 for (int i=0;i<_stock.getNbLigs();i++) { Ligne(i); }
		 _defin.setText(_stock.getDefh());
	  }
	  
	  
	  /**
	   * Builds one grid row from the row's horizontal word: the word's letter at each column gives
	   * the cell its code, while getResult(column, row) gives the answer shown. The word must be
	   * at least getNbCols long or substring throws.
	   */
	  private void Ligne(int nLig)
	  {
		  String  lettre, lt, mot, t[]; int i, code;
		  Boolean fixe;
		  t=_stock.getDepart().split("");
		  lineLettre l=new lineLettre(this, _app);
		  fixe=false;
		  mot=_stock.getWordH(nLig);
		  for (i=0;i<_stock.getNbCols();i++) { 
			  lettre=_stock.getResult(i, nLig);
			  lt=mot.substring(i, i+1); 
			  code=_stock.getCode(lt.charAt(0));
			  caseCodes k=new caseCodes(this, lettre.charAt(0), lt.charAt(0), code, nLig, i);
			  // a '_' cell is black: it gets no listener
			  fixe=(lt.charAt(0)=='_');
			  for (int p=0;p<t.length;p++) {
				if (t[p].compareTo(lt)==0) { fixe=true; k.setResult(lt);k.setDebut();}
			  }
			  // Cells matching a starting letter, and '_' cells, stay unclickable.
			  if (!fixe) {
				  k.setOnClickListener(new View.OnClickListener(){
				  public void onClick(View v) {selection(v);}
			  	});
			  }
			  l.setLetter(k);
		  }
		  _ln.addView(l);
			  
	  }
	  
	  /**
	   * Relies on _ln holding one lineLettre per row in row order, as makeGrille adds them.
	   */
	  private caseCodes getCase(int lig, int col)
	  {
		  lineLettre l=(lineLettre)_ln.getChildAt(lig);
		  return l.getCodes(col);
	  }

	  
	  /**
	   * Clears the previous highlight, then highlights every cell whose code matches the tapped
	   * one.
	   */
	  public void selection(View v)
	  {
		  if (_app.getTermine(_app.getNumGame())) { return;}
		  effaceSel();
	  	  _csel=(caseCodes)v;
		  _lcur=_csel.getCode();
		  afficheSel(_lcur);
	  }
	  
	  
	  /**
	   * Restores the normal look on every cell except black and starting cells, and clears _lcur
	   * so a new cell must be picked before the next key.
	   */
	  private void effaceSel()
	  {
		  for (int l=0;l<_stock.getNbLigs();l++)
			  for (int c=0;c<_stock.getNbCols();c++)
			  {
				  caseCodes k=getCase(l,c);
  				  if (k.getNoire()==false &&  k.getDebut()==false) { k.setNormal();  }
			}
		  _lcur=-1;
	  }
	  
	  private void afficheSel(int code)
	  {
		  for (int l=0;l<_stock.getNbLigs();l++)
			  for (int c=0;c<_stock.getNbCols();c++)
			  {
				caseCodes k=getCase(l,c);
				if (k.getNoire()==false) {
					if (k.getCode()==code) { k.setSelect(); }
				}
			  }
	  }
	  
	  /**
	   * Works in two passes so a letter sits under only one code. If 'E' is already in code 5's
	   * cells and the player gives 'E' to code 9, the first pass blanks code 5's cells (the stock
	   * gets " "), and the second writes 'E' into code 9's cells. If code 9 held 'S' before, the
	   * 'S' key is then unselected.
	   */
	  private void montrer(String s)
	  {
		  String ancien="";
		  if (_app.getTermine(_app.getNumGame())) { return;}
		  for (int l=0;l<_stock.getNbLigs();l++)
			  for (int c=0;c<_stock.getNbCols();c++)
			  {
				caseCodes k=getCase(l,c);
				if (k.getNoire()==false) {
					if (s.compareTo(k.getResult())==0) { k.unResult(); _stock.setResult(c, l, " ");} //effaçage auparavant
				}
			  }
		  
			  for (int l=0;l<_stock.getNbLigs();l++)
				  for (int c=0;c<_stock.getNbCols();c++)
				  {
					  caseCodes k=getCase(l,c);
					  if (k.getNoire()==false) {
					  if (k.getCode()==_lcur) {
						if (k.getResult().compareTo("")!=0) { ancien=k.getResult();}
						k.setResult(s);
						_stock.setResult(c, l, s);
					   }
					 }
			}
		  
		  
		  
		  // Walks three rows of nine keys, matching makeTouches.
		  if (ancien.compareTo("")!=0)
			  for (int l=0;l<3;l++)
				 {  
				   lineLettre ln=(lineLettre)_touches.getChildAt(l);
				   for (int c=0;c<9;c++)
				     {
					 caseTchCode kn=ln.getTchCodes(c);
					 if (ancien.compareTo(kn.getLetter())==0) { kn.unSelect(); } //effaçage auparavant
				     }
				 }
		  effaceSel();
		  // A space assignment only erases, so it never triggers the win check.
		  if (s.compareTo(" ")!=0 && Verifier()) { Termine(); }
	  }
	  
	  private void showContrat()
	  { 
		  new BoxContrat(this, _app, 0, _stock.getGain()); 
	  }
	  
	   
	  /**
	   * Opens BoxLetter for the selected cell; the menu enables this entry only with more than one
	   * joker, an unfinished game and a cell selected.
	   */
	  private void showLetter()
	  {
		  if (_app.getTermine()) { return;}
		  if (_lcur==-1) { Toast.makeText(this, "Séclectionnez un case de la grille", Toast.LENGTH_SHORT).show(); return; }
		  new BoxLetter(this, _app, _csel.getLig(), _csel.getCol(), _csel.getLettre(), 2);
	  }

	  
	  public void Menu(View v)
	  {
		  new BoxMenu(this, _app, "codes", _stock.getGain()).listenerOne(new myListener(){
			public void HandleEnd() { showLetter(); }
		  },     "Voir la lettre (2 jokers)", (_app.getJoker()>1 && _app.getTermine()==false && _lcur!=-1));
	  }
	  

	    private void setFond()
		{
			View v=findViewById(R.id.root);
			v.setBackground(_app.getBackground());		
		}

}
