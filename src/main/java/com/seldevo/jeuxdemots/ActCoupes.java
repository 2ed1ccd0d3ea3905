/*
 * Runs a word-assembly game in which the pieces number twice the word count and each word is the
 * text of two pieces joined. The player taps pieces in the lower grid; they fill two upper slots,
 * and the joined text is checked against the words not yet found. StockCoupes keeps words and
 * pieces as strings split on ';', where a second field of X marks them found, along with the count
 * of tries left. A miss costs a try and returns both pieces. A count of -1 opens BoxPerdu, which
 * can start a new game or buy a try with jokers. Finding every word opens BoxGagne.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActCoupes extends Activity {
	
	private ObjApplication _app;
	ClsAdMob _ads;

	LinearLayout _haut;
	LinearLayout _bas;
	/**
	 * Numbers of the pieces placed in the slots, in slot order; only the first _nbCases entries
	 * are used.
	 */
	private int _curr[]={-1,-1,-1,-1,-1};
	/**
	 * Count of filled slots, which is also the index of the next slot to fill.
	 */
	private int _numCase;
	private TextView _tx;
	private TextView _et;
	BoxSearch _bx;
	/**
	 * Line and column of the piece highlighted by the last search, -1 when none.
	 */
	int _searchl=-1;
	int _searchc=-1;
	
	
	
	private ImageView _annul;
	private ImageView _search;
	private TextView _score;
	private TextView _decompte;
	
	private int _nbCases;
	private StockCoupes _stock;
	
	Boolean _lance=false;
	Boolean _new=false;
	/**
	 * Words found so far; affHBas recounts it from the stock and MotUp adds each new find.
	 */
	int _good=0;
	
	private ScrollView _sbas;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_app=new ObjApplication(this);
		_stock=new StockCoupes(this, _app);
		
		setContentView(R.layout.activity_coupes);
		setFond();
		
		setTitle(_app.getLabelEtape("coupes"));
		
		_haut=findViewById(R.id.haut);
		_sbas=findViewById(R.id.sbas);
		_bas=findViewById(R.id.bas);
		_tx=findViewById(R.id.tv3);
		_score=findViewById(R.id.score);
		_decompte=findViewById(R.id.horloge);
		_annul=findViewById(R.id.annul);
		_annul.setVisibility(View.INVISIBLE);
		_annul.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) { Annuler(); }
		});
		_search=findViewById(R.id.search);
		_search.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) { search(); }
		});

		AdView adView = this.findViewById(R.id.adView);
	    AdRequest ar= new AdRequest.Builder().setRequestAgent("ca-app-pub-0000000000000000/0000000000").build();
	    adView.loadAd(ar);
		
		// No saved game, so a new one is dealt and the contract box is shown on first launch.
		if (!_stock.getLoaded()) { _stock.iniGame(); _new=true; }
		_nbCases=2;
		makeAds();
		// Creates the empty slots now, because onResume's initHaut reads slots 0 and 1 before the
		// ads listener calls Launch.
		affHaut();
	}
	
	
	private void makeAds()
	{
		_ads=new ClsAdMob(this);
		_ads.addadsListener(new myListener(){
		public void HandleEnd() { Launch(); }
		});
	}

	/**
	 * Resets _good and the found-words text first, because affHBas rebuilds both from the words
	 * already marked X.
	 */
	private void Launch()
	{
		if (_new) { _new=false; showContrat(); }
		_good=0;
		_tx.setText("");
		affHBas();
		affScore();
		affReste();
		initHaut();
		// A game saved as lost reopens the loss box.
		if (_stock.getPerdu()) { Perdu(); }
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void onPause() {
		  super.onPause();
	   }

	   @Override
	   protected void onResume() {
	      super.onResume();
	      affReste();
	      // A piece placed before leaving goes back to the grid before the slots are emptied.
	      if (_numCase>0) Annuler();
	      initHaut();
	   }

	private	void Gagne()
		{
		  new BoxGagne(this, _app, _stock.getGain());
		}
	
	private void Perdu()
	{
	   _stock.setPerdu(true);
	   BoxPerdu lp=new BoxPerdu(this, _app);
	   lp.addListfin(new myListener(){
	   // Gives up: the stock is wiped, a new game is dealt and the whole screen is rebuilt.
	   public void HandleEnd() { _stock.clean(); _stock.iniGame(); Launch(); }
	   });
	   lp.addListPlus(new myListener(){
	   public void HandleEnd() { 
					_stock.setPerdu(false);
					_stock.addReste(1); 
					// Buys one try for two jokers, sent through OvhJoker and taken off the local
					// count.
					new OvhJoker(getApplicationContext(), -2).launch();
					_app.setJoker(_app.getJoker()-2);
					affReste(); }
	   });
	}

	private void affReste() 
	{
	   int n=_stock.getReste();
	   if (n>=0) {_decompte.setText(""+n); }
	   else {_decompte.setText("Perdu");}
	}
	
	private void affHaut() 
	{
		CaseCoupes c;
		_haut.removeAllViews();
		for (int i=0;i<_nbCases;i++) {
			c=new CaseCoupes(this, "   ", -1);
			_haut.addView(c);
		}
	}
	
	private void search() 
	{
		_bx=new BoxSearch(this);
		_et=_bx.getSaisie();
		_bx.addListener(new myListener(){
			public void HandleEnd() { chercher(_bx.getSearch()); _bx.fermer();}
		});
	}

	/**
	 * Keypad handler for the search box: '-' deletes the last character, '!' clears, and anything
	 * else is appended only while the field holds at most two characters, so a query has at most
	 * three. Requires search to have opened the box and set _et.
	 */
	public void lettre(View v) 
	{
		String sch, s;
		TextView t =(TextView)v;
		sch=t.getText().toString();
		s=_et.getText().toString();
	
		if (sch.compareTo("-")==0) { 
			if (_et.getText().toString().length()>0) {
				_et.setText(_et.getText().subSequence(0,_et.getText().length()-1));
			}
			return;
		}
		if (sch.compareTo("!")==0) { _et.setText(""); return; }
	 	if (s.length()>2) { return;}
		s=_et.getText().toString()+t.getText();
		_et.setText(s);
	}

	

	/**
	 * Highlights the first untaken piece whose text equals s, then scrolls so its line sits 100
	 * pixels below the top of the scroll view.
	 */
	private void chercher(String s)
	 {
		 Boolean tr=false;
		 unSearch();
		 for (int i=0;i<_bas.getChildCount();i++) {
			 lineCoupes l=(lineCoupes) _bas.getChildAt(i);
			 for (int c=0;c<l.getSize();c++) {
				 CaseCoupes k=l.getCaseNum(c);
				 if (!k.getPris()) 
				   if (k.getText().compareTo(s)==0) {
					 _searchc=c;
					 _searchl=i;
					 k.setSearch();
					 tr=true; break;
				 }
			 }
			 if (tr) break;
		 }
		 // unSearch reset _searchc to -1, so it is still -1 only when no piece matched.
		 if (_searchc==-1) {
			 Toast.makeText(this, "Pas trouvé "+s, Toast.LENGTH_SHORT).show(); 
			 return;
		 }
		 lineCoupes l=(lineCoupes) _bas.getChildAt(_searchl);
		 float y=l.getY();
		 int py=(int) (y-100);
		 _sbas.scrollTo(0, py);
	 }
	
	
	private void unSearch()
	 {
		 if (_searchc==-1) return;
		 lineCoupes l=(lineCoupes) _bas.getChildAt(_searchl);
		 CaseCoupes k=l.getCaseNum(_searchc);
		 k.unselect();
		 _searchl=-1;
		 _searchc=-1;
	 }
	
   /**
    * Lays out two pieces per word; a line is closed once it already holds five, so 12 pieces give
    * lines of 5, 5 and 2, numbered from 1.
    */
   private void affHBas()
   {
       lineCoupes l;
       int nl=1, max;
       
       _bas.removeAllViews();
       max=_stock.getNbWords()*2;
       l=new lineCoupes(this, 1);
       for (int i=0; i<max;i++) {
          if (l.getSize()>4) { _bas.addView(l); nl++;l=new lineCoupes(this, nl); }
          CaseCoupes k;
          k=makeCase(i);
          l.addCase(k);
       }
       if (l.getSize()>0) { _bas.addView(l); }
       for (int i=0;i<_stock.getNbWords();i++) {
          String w=_stock.getWord(i);
          String t[]=w.split(";");
          if (t[1].compareTo("X")==0) 
          { 
        	  _good++;
        	  affMots(t[0]);
          }
          }
   }
   
   /**
    * A piece already used in a found word is shown selected and gets no listener.
    */
   private CaseCoupes makeCase(int i)
   {
	   String c=_stock.getCartouche(i);
	   String t[]=c.split(";");
	   CaseCoupes k=new CaseCoupes(this, t[0], i);
	   if (t[1].compareTo("X")==0) { k.setSelect(); }
	   else { setClick(k); }
	   return k;
   }
   
   private void setClick(CaseCoupes k)
   {
	   k.setOnClickListener(new View.OnClickListener(){
	   public void onClick(View v) {CaseUp((CaseCoupes)v);} });

   }
   
   /**
    * Fills the next slot; the piece is marked and loses its listener so it cannot be picked twice.
    * The second piece posts MotUp 50 ms later on the main thread.
    */
   private void CaseUp(CaseCoupes k)
   {
	  if (_app.getTermine(_app.getNumGame())) { return;}
	  // Both slots are full until the delayed check empties them.
	  if (_numCase>=_nbCases) { return;}
	  unSearch();
	  CaseCoupes h=(CaseCoupes)_haut.getChildAt(_numCase);
	  h.setTexte(k.getText());
	  h.setNum(k.getNum());
	  k.setSelect();
	  k.setOnClickListener(null);
	  _curr[_numCase]=k.getNum();
	  _numCase++;
	  _annul.setVisibility(View.VISIBLE);
	  if (_numCase>1) {
		   Handler mHandler = new Handler();
           mHandler.postDelayed(new Runnable() { public void run() {MotUp(); } },50);
	  }
   }
   
   /**
    * Joins slot 0 then slot 1, so pieces must be picked in word order: "MAI" then "SON" gives
    * "MAISON", while the reverse matches nothing.
    */
   private void MotUp()
   {
	   CaseCoupes k, h; 
	   int n=_stock.getNbWords();
	   Boolean tr=false;
	   h=(CaseCoupes)_haut.getChildAt(0);
	   k=(CaseCoupes)_haut.getChildAt(1);
	   String w=h.getText()+k.getText();
	   _lance=true;
	   String tab[]; int i;
	   // look for a word not yet found that matches the two selected pieces
	   for (i=0;i<n;i++) {
	   tab=_stock.getWord(i).split(";");
	   // Skips words already found, so a repeated word can still match a later entry.
	   if (w.compareTo(tab[0])==0 && tab[1].compareTo("X")!=0) { tr=true; break; }
	   }
	   _annul.setVisibility(View.INVISIBLE);
	   if (tr) {
		  _stock.setWord(i, w, true); 
		  _stock.setCartouche(h.getNum(), h.getText(), true);
		  _stock.setCartouche(k.getNum(), k.getText(), true);
		  _good++;
	      affScore();
		  affMots(w);
		  if (_good==_stock.getNbWords()) { Gagne(); }
	   } else {
		   LinearLayout l; CaseCoupes g;
		   // On a miss, one try is spent and each placed piece is looked up line by line by its
		   // number, made clickable again.
		   _stock.subReste();
		   for (int j=0;j<_numCase;j++) {
			   for (int m=0;m<_bas.getChildCount();m++) {
				  l=(LinearLayout) _bas.getChildAt(m);
				  g=((lineCoupes)l).getCase(_curr[j]);
				  if (g!=null) {
					  g.unselect();
					  setClick(g);
					  break;
				  }
			   }
		   }
	   }
	   // The loss box opens exactly when the count reaches -1; affReste shows "Perdu" for any
	   // negative count.
	   if (_stock.getReste()==-1) { Perdu(); }
	   affReste();
	   initHaut();
   }
   
   /**
    * Puts the newest word first.
    */
   private void affMots(String m)
   {
      _tx.setText(m+" "+_tx.getText());
   }
   
   
   
   /**
    * Clears only slots 0 and 1, matching _nbCases of 2.
    */
   private void initHaut()
   {
      _numCase=0;
      _annul.setVisibility(View.INVISIBLE);
      CaseCoupes h;
      h=(CaseCoupes)_haut.getChildAt(0); 
               h.setTexte("");
      h=(CaseCoupes)_haut.getChildAt(1);
         h.setTexte("");
   }
   
   private void affScore()
   {
      _score.setText(_good+" / "+_stock.getNbWords());
   }
   
 
  /**
   * Empties the last filled slot, frees every piece recorded for the filled slots so they become
   * clickable again, and counts one slot fewer.
   */
  private void Annuler()
  {
     int n; int m;
      CaseCoupes k;
      LinearLayout l;
      n=_numCase-1;
      CaseCoupes nz=(CaseCoupes)_haut.getChildAt(n);
      nz.setTexte("");
      for (int j=0;j<_numCase;j++) {
         for (m=0;m<_bas.getChildCount();m++) {
                l=(LinearLayout) _bas.getChildAt(m);
                k=((lineCoupes)l).getCase(_curr[j]);
                if (k!=null) {
                   k.unselect();
                   setClick(k);
                   break;
                }
           }
        }
      _annul.setVisibility(View.INVISIBLE);
      _numCase--;
   }
   
   
   /**
    * The entry is enabled only with more than one joker, a game that is neither lost nor finished.
    */
   public void Menu(View v)
   {
	    new BoxMenu(this, _app, "coupes", _stock.getGain()).listenerOne(new myListener(){
		public void HandleEnd() { ajouterEssai(); }
		}, "Ajouter un essai (2 jokers)", _app.getJoker()>1 && !_stock.getPerdu() && !_app.getTermine());
   }
   
   private void ajouterEssai() 
   { 
	   _stock.setPerdu(false);
	   _stock.addReste(1); 
	   new OvhJoker(this.getApplicationContext(), -2).launch();
	   _app.setJoker(_app.getJoker()-2);
	   affReste(); 
	   }
   
   private void showContrat() {
	   new BoxContrat(this, _app, 0, _stock.getGain());
   }
   private void setFond()
	{
		View v=findViewById(R.id.root);
		v.setBackground(_app.getBackground());		
	}
	
}
