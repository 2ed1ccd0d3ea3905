/*
 * Runs a letter-swap puzzle. The non-blank letters of every row's word are pooled and dealt back
 * at random. The player then taps two cells to exchange their letters until every cell reports
 * valid. The dealt layout lives in the StockChaines results, where an empty first result marks a
 * game not yet dealt. Launch runs after the ads end and again on restart; it redraws every row
 * from the stock, using _lig as the row index shared with addCase.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class ActChaines extends Activity {

	private ObjApplication _app;
	private StockChaines _stock;
	/**
	 * Holds the first tapped cell until a second tap completes the swap.
	 */
	caseChaines _depLettre;
	private int _lig;
	private LinearLayout _grid;
	ClsAdMob _ads;
	ObjPub _pub;
	private ArrayList<String> _lettres;
	Boolean _new = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		makeAds();

		setContentView(R.layout.activity_chaines);
		_app = new ObjApplication(this);
    setFond();
		_stock = new StockChaines(this, _app);

		setTitle(_app.getLabelEtape("chaines"));		
				
		// An empty first result means a fresh game, so a grid is generated and the contract box is
		// shown later in Launch.
		if (_stock.getResult(0,0).compareTo("") == 0) { _new=true; _stock.setGrille(); }

		_grid = findViewById(R.id.grid);
		_lettres = new ArrayList<String>();

		// Mise en place du bandeau pub
		makeAdv();

	}

	private void makeAdv() {
		LinearLayout adv = findViewById(R.id.adv);
		_pub = new ObjPub(this,  adv);
	}

	/**
	 * Makes two passes over the same words. The first pools every non-blank letter of all rows;
	 * the second keeps each '_' in place and fills the other positions with letters drawn and
	 * removed from the pool. Example: rows "AB_" and "CD" pool A,B,C,D; cell (0,2) stays '_' and
	 * the other four cells get those letters in random order.
	 */
	private void loadLetters() {
		_lig=0;		// Crée une liste vide des lettres
		_lettres = new ArrayList<String>();
		for (int l=0;l<_stock.getNbLigs();l++) {
			String mot = _stock.getWordH(l).replaceAll(" ", "_");
			int i=0;
			while (i<mot.length()) {
				int X = i+1;
				String ls = mot.substring(i, X);
				if (ls.compareTo("_")!=0) _lettres.add(ls);
				i = X;
			}
			_lig++;
		}
		// Shuffle
		Random rand = new Random();
		int index=0;
		_lig=0;
		for (int l=0;l<_stock.getNbLigs();l++) {
			String mot = _stock.getWordH(l).replaceAll(" ", "_");
			int i=0;
			while (i<mot.length()) {
				int X = i+1;
				String ls = mot.substring(i, X);
				if (ls.compareTo("_") == 0) {
					_stock.setResult(_lig, i, "_");
				} else {
					// Both passes skip the same blanks, so the pool always holds exactly the
					// remaining non-blank cells; with one letter left, index 0 is taken directly.
					if (_lettres.size()>1) { index = rand.nextInt(_lettres.size()); } else { index=0; }
					_stock.setResult(_lig, i, _lettres.get(index));
					_lettres.remove(index);
				}
				i = X;
			}
			_lig++;
		}
		// Leaves _lig at the last row index.
		_lig--;
	}

	@Override
	protected void onResume() {
		super.onResume();
		_pub.resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		_pub.destroy();
	}

	@Override
	public void onPause() {
		_pub.pause();
		super.onPause();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		// Drops any pending first tap and rebuilds the grid from the stock on return.
		_depLettre = null;
		Launch();
		
	}

	private void makeAds() {
		_ads = new ClsAdMob(this);
		_ads.addadsListener(new myListener() {
			@Override
			public void HandleEnd() { Launch(); }
		});
	}

	private void Launch() {

		if (_new) { showContrat(); _new = false; }
		// Letters are dealt only while the stock still has no results, so a saved arrangement is
		// kept.
		if (_stock.getResult(0,0).compareTo("") == 0) { loadLetters(); }

		((TextView)findViewById(R.id.titre)).setText(_stock.getTitre());
		_grid.removeAllViews();
		_lig=0;
		for (int i=0;i<_stock.getNbLigs();i++) {
			String st = _stock.getWordH(i).replaceAll(" ", "_");
			// addCase reads _lig as the row, so it is incremented only after each row is built.
			addLine(st);
			_lig++;
		}
		_lig--;
		Verifier();
	}
	
	private void addLine(String mot) {
		lineLettre L = new lineLettre(this, _app);
		int i=0;
		// Replacing one character with one keeps the length, so mot.length() bounds the indexes
		// into nt.
		String nt = mot.replaceAll(" ", "_");
		while (i<mot.length()) {
			int X = i+1;
			caseChaines C = addCase(nt.substring(i, X), i);
			L.setLetter(C);
			i = X;
		}
		_grid.addView(L);
	}

	private caseChaines addCase(String st, int idx) {
		caseChaines C = new caseChaines(this, _app, _stock, _lig, idx, st);
		// Black cells get no stored letter and no click handler.
		if (!C.isNoire()) {
			C.setResult(_stock.getResult(_lig, idx));
			C.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Depart(v);
				}
			});
		}
		return C;
	}

	private void Depart(View v) {
		if (_app.getTermine(_app.getNumGame())) return;
		// The first tap marks the origin; the next tap on any cell performs the swap.
		if (_depLettre != null ) {
			Arrivee(v);
		} else {
			_depLettre = (caseChaines)v;
			_depLettre.setSelect();
		}
	}
	
	private void Terminer() {
		new BoxGagne(this, _app, _stock.getGain());
		_stock.setFini();
	}
	
	private void Arrivee( View A) {

		if (_app.getTermine(_app.getNumGame())) return;

		_depLettre.unSelect();
		
		caseChaines C = (caseChaines)A;
		
		// Read before C is overwritten on the next line, so the arrival letter can move to the
		// origin.
		String ls = _stock.getResult(C.getLig(), C.getCol()); // La lettre de la case d'arrivée
		
		C.setResult(_stock.getResult(_depLettre.getLig(), _depLettre.getCol())); // Dépose la lettre d'origine sur la case d'arrivée
		_depLettre.setResult(ls);	// Dépose la lettre d'arrivée sur la case d'origine
		_depLettre = null;
		
		if (Verifier()) { Terminer(); }		// Vérifie si bonne combinaison

	}
	
	private Boolean Verifier() {

		// Returns false at the first cell whose getValid is false; row views come from _grid in
		// the order Launch added them.
		int ligs = _stock.getNbLigs(); // Nombre de ligne appli
		for (int l=0;l<ligs;l++) {
			lineLettre L = (lineLettre)_grid.getChildAt(l);
			for (int c=0;c<_stock.getNbCols();c++) {
				if (!L.getChaines(c).getValid()) return false;
			}
		}
		return true;
	
	}
	
	private void showNote() { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seldevo.motschaines"))); }
	private void showOther() { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?pub=Editeur Exemple"))); }
	private void showJokers() { startActivity(new Intent(this, ActBilling.class)); }
	private void showHelp() { new BoxHelp(this, _app, "chaines"); }
  private void showContrat() { new BoxContrat(this, _app, 0, _stock.getGain()); }

	public void launchDefin(View view) {
    new BoxDefin(this, _stock);
	}

	public void showLetter() {
		if (_app.getTermine()) return;
		// The letter hint needs a selected origin cell.
		if (_depLettre == null) { Toast.makeText(this, "Sélectionnez une case", Toast.LENGTH_SHORT).show(); } else {
			new BoxLetter(this, _app, _depLettre.getLig(), _depLettre.getCol(), _depLettre.getLettre());
		}
	}

	// Le menu
	public void Menu(View v) {
		BoxMenu BM = new BoxMenu(this, _app, "chaines", _stock.getGain());
		// Enabled only with a joker, an unfinished game and an origin cell selected.
		BM.listenerOne(new myListener() { public void HandleEnd() { showLetter(); } }, "Voir la lettre (1 joker)", (_app.getJoker() > 0 && !_app.getTermine() && _depLettre != null));
	}

  private void setFond() {
    findViewById(R.id.root).setBackground(_app.getBackground());
  }
}
