/*
 * Runs a crossword-style fill-in puzzle. ObjCases supplies a grid of cells, and the player picks a
 * cell and a direction; the list then shows only the words whose length equals the free run
 * through that cell. Tapping a word writes it into that run, first clearing any word already there
 * or in conflict, and then checks for completion. Grid fields stay unset until the ad listener
 * ends and Launch runs. Methods share the current cell _lcur, the direction _sens, and the run
 * start and length _xcur, _ycur and _size that Locate computes.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ActCases extends Activity {
	
	private LinearLayout _ln;
	private ObjApplication _app;
	private caseCases _lcur;
	private StockCases _stock;
	private int _num, _size=0, _xcur=0, _ycur=0, _ligs=0, _cols=0;
	private ObjCases _grid;
	private ClsAdMob _ads;
	private TextView _tsens;
	/**
	 * Only 'H' is treated as horizontal; any other value is handled as vertical by changeSens and
	 * Locate.
	 */
	private char _sens = 'H';
	private ObjPub _pub;
	/**
	 * _fini blocks word taps once the puzzle is solved or already finished; _new makes Launch show
	 * the contract box once.
	 */
	private Boolean _fini = false, _new = false;
  private LinearLayout _mot1, _mot2;
  private ImageView _btnH, _btnV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_app = new ObjApplication(this);
    _stock = new StockCases(this, _app);
		setContentView(R.layout.activity_cases);
    setFond();

    // A stock with nothing loaded means a fresh game: a grid is generated, and the contract box
    // follows when Launch runs.
    if (!_stock.getLoaded()) { _new = true; _stock.setGrille(); }

    _mot1 = findViewById(R.id.mot1);
    _mot2 = findViewById(R.id.mot2);

		setTitle(_app.getLabelEtape("cases"));
		_ln = findViewById(R.id.grid);
		makeAds();

		// Mise en place du bandeau pub
		makeAdv();
	}

	private void makeAds() {
		_ads = new ClsAdMob(this);
		// Launch is called only from this HandleEnd, so the grid is built only after the ads
		// report their end.
		_ads.addadsListener(new myListener() {
			@Override
			public void HandleEnd() { Launch(); }
		});
	}

	private void Launch() {

		if (_new) { _new=false; showContrat(); }

		_grid = new ObjCases(this, _stock, false);

		_ligs = _grid.getNbLigs(); _cols = _grid.getNbCols();
		// A grid whose fetch failed leaves the screen empty; it is fetched again on reopening.
		if (_ligs == 0) return;
		// Each word view gets its click handler once here; Mots later moves the same views between
		// the two list containers.
		for(int i=0; i<_grid.getNbWord(); i++) {
			_grid.getWord(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) { cocher(view); }
			});
		}
		Grille();

		// Direction de la sélection
    Sens();
    // Redraws the letters of words already marked as selected, so a restored game shows its placed
    // words.
    affSelection();

		// Sélection de départ
		setLcur(_grid._defx, _grid._defy);

		// Déjà terminé ?
		_fini = _app.getTermine(_app.getNumGame());
	}

	private void makeAdv() {
		LinearLayout adv = findViewById(R.id.adv);
		_pub = new ObjPub(this,  adv);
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

  @Override
  protected void onStart() {
    super.onStart();
  }

	@Override
	protected void onDestroy() { super.onDestroy(); _pub.destroy(); if (_grid != null) _grid.Sauvegarde(); }

	private void complete() {
		if (_grid.complete()) {
			_fini = true;
      new BoxGagne(this, _app, _stock.getGain());
		}
	}

	private void Grille() {
		_ln.removeAllViews();
		for (int i=0; i<_ligs; i++) { Ligne(i); }
	}

	/**
	 * Only words whose length equals _size, the run just measured by Locate, are listed, dealt
	 * alternately into the two containers; with _size 4 and word lengths 4,5,4,4, words 0 and 3 go
	 * to mot1 and word 2 to mot2.
	 */
	private void Mots() { // Les mots dans les blocs {box1} et {box2}
    _mot1.removeAllViews(); _mot2.removeAllViews();
    Boolean box1=true;
		for (int i=0;i<_grid.getNbWord(); i++) {
			if (_grid.getWord(i).getLength() == _size) {
				if (box1) { _mot1.addView(_grid.getWord(i)); } else { _mot2.addView(_grid.getWord(i)); }
				box1 = !box1;
			}
		}
	}

	/**
	 * A tap on a placed word removes it. Otherwise it clears the word at the current run start and
	 * direction and clears conflicts through Blanchir. It then records the word at (_xcur,_ycur)
	 * in _sens, draws it and checks completion.
	 */
	public void cocher(View v) { // Clic sur un mot de la liste
			
			if (_fini) return;
			ObjMots mot = (ObjMots)v;
			if (mot.getSelect()) {
					effacer(mot);
			} else {
				// Efface d'abord un mot déjà placé à cet endroit
				int idx_a_effacer = _grid.getDeja(_sens, _xcur, _ycur);
				if (idx_a_effacer != -1) {
					effacer(_grid.getWord(idx_a_effacer));
				}
				String st_mot = mot.getMot();
				// Runs before setSelect, so Blanchir reads the word's position fields as they were
				// before this placement.
				Blanchir(mot);
				mot.setSelect(_sens, _xcur, _ycur);
				_grid.setStrike(mot.getNum(), _sens, _xcur, _ycur);
				afficher(st_mot, _sens, _xcur, _ycur, _size);
				complete();
			}
	}

	/**
	 * After unmarking, the whole grid is blanked and every word still selected is redrawn, so
	 * letters shared with other words reappear.
	 */
	private void effacer(ObjMots mot) {
		mot.unSelect();
		_grid.unStrike(mot.getNum());
		effSelection();
		affSelection();
	}

	/**
	 * Writes one letter per cell from the run start: 'H' walks columns y to y+length-1 on row x,
	 * otherwise rows x onward on column y; the word must have at least length letters, which Mots
	 * ensures by listing only words of length _size.
	 */
	private void afficher(String st_mot, char sens, int x, int y, int length) {
		int n=0;
		if (sens=='H') {
			for (int i=y;i<(y+length);i++) {
				String ls = st_mot.substring(n, n+1);
				getCase(x, i).setResult(st_mot.substring(n, n+1));
				// setJeton receives the indices in the reverse order of getCase, matching the
				// calls in effSelection.
				_grid.setJeton(i, x, ls);
				n++;
			}
		} else {
			for (int i=x;i<(x+length);i++) {
				String ls = st_mot.substring(n, n+1);
				getCase(i, y).setResult(st_mot.substring(n, n+1));
				_grid.setJeton(y, i, ls);
				n++;
			}
		}
	}

	/**
	 * Unselects every word for which getDeja matches this word's number, direction and position,
	 * then redraws the grid from the remaining selections.
	 */
	private void Blanchir(ObjMots mot) {
		int num = mot.getNum(), x = mot.getLig(), y = mot.getCol(); char sns = mot.getSns();
		for (int i=0;i<_grid.getNbWord(); i++) {
			ObjMots j = _grid.getWord(i);
			if (j.getDeja(num, sns, x, y)) { j.unSelect(); _grid.unStrike(j.getNum()); }
		}
		effSelection();
		affSelection();
	}
	
	/**
	 * Blanks every cell view and resets each token to a space, sizing the loops from _grid rather
	 * than _ligs and _cols.
	 */
	private void effSelection() {
		int ligs=_grid.getNbLigs(), cols=_grid.getNbCols();
		for (int l=0;l<ligs; l++) {
			LinearLayout LN = (LinearLayout)_ln.getChildAt(l);
			for (int c=0;c<cols; c++) {
				((caseCases)LN.getChildAt(c)).unResult();
				_grid.setJeton(c, l, " ");
			}
		}
	}

	private void affSelection() {	// Affichage des mot cochés
		for (int i=0;i<_grid.getNbWord(); i++) {
			ObjMots j = _grid.getWord(i);
			if (j.getSelect()) { afficher(j.getMot(), j.getSns(), j.getLig(), j.getCol(), j.getLength()); }
		}
	}

	private void Ligne(int ligne) {
		LinearLayout LN = new LinearLayout(this);
		String ST = _grid.getLigne(ligne);
		for(int i=0; i<_cols; i++) {
			Boolean defbase = (_grid._defx!=ligne || _grid._defy!=i)?false:true;	// case définie comme échantillon par défaut
			// Every other cell shows its saved result, read with the column index first.
			char ch = ((defbase)?_grid._defc.charAt(0):_grid.getResult(i, ligne));
			caseCases CS = new caseCases(this, ch, ST.charAt(i), ligne, i, defbase);
      if (ST.charAt(i) != '_') { // Pas de clic sur une case '_'
      	CS.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)	{ selection(v); }
				});
			}
			LN.addView(CS);
		}
		_ln.addView(LN);
	}

	private void Sens() {
    btnH();
    btnV();

		_tsens = findViewById(R.id.tsens);
    _tsens.setText(getResources().getString(R.string.horizontal));
		_tsens.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { Switch(); }
		});
	}

	private void Switch() {
		if(_sens == 'H') { changeSens('V'); } else { changeSens('H'); }
	}

  private void btnH() {
    _btnH = findViewById(R.id.right);
    _btnH.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) { changeSens('H'); }
    });
  }

  private void btnV() {
    _btnV = findViewById(R.id.down);
    _btnV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) { changeSens('V'); }
    });
  }

	private void setLcur(int ligne, int colonne) {
		// Launch calls this to place the starting cursor on the default cell and compute its run.
		_lcur = getCase(ligne, colonne); _lcur.setSelect(); Locate();
	}

	private caseCases getCase(int ligne, int colonne) {
		return (caseCases)((LinearLayout)_ln.getChildAt(ligne)).getChildAt(colonne);
	}
	
	private void changeSens(char SENS) {
		_sens = SENS;
		// Hides the arrow for the active direction and shows the other, then Locate recomputes the
		// run for the same cell.
		if(_sens == 'H') { _tsens.setText(getResources().getString(R.string.horizontal)); _btnH.setVisibility(View.GONE); _btnV.setVisibility(View.VISIBLE); }
		else { _tsens.setText("    " + getResources().getString(R.string.vertical) + "   "); _btnV.setVisibility(View.GONE); _btnH.setVisibility(View.VISIBLE); }
		Locate();
	}

	public void selection(View view) {
		if (_app.getTermine()) return;
		effaceSel();
		_lcur = (caseCases)view;
		Locate();
	}

	private void effaceSel() {
		for (int ligne=0;ligne<_ligs; ligne++) {
			for (int colonne=0;colonne<_cols; colonne++) {
				caseCases CS = getCase(ligne, colonne);
				if (!CS.getNoire()) CS.setNormal();
			}
		}
	}

	private void Locate() { // Locate et surbrillance des lettres sélectionnées ou non
		effaceSel(); _size=0;
		if(_sens == 'H') {
			int y = _grid.getFirstH(_lcur.getLigne(), _lcur.getColonne());
			_xcur = _lcur.getLigne(); _ycur = y;
			caseCases CS = getCase(_lcur.getLigne(), y);
			// The run starts at getFirstH and extends right until a black cell; the y<_cols test
			// ends it at the edge, where CS is not advanced. Example: start at column 2 with a
			// black cell at column 5 highlights columns 2 to 4, presses the tapped one and leaves
			// _size 3.
			while(!CS.getNoire() && y<_cols) {
				if (y==_lcur.getColonne()) { CS.setPressed(); } else { CS.setSelect(); }
				y++; _size++;
				if (y<_cols) CS = getCase(_lcur.getLigne(),y);
			}
		} else {
			// Same walk downward over rows, starting from getFirstV.
			int x = _grid.getFirstV(_lcur.getLigne(), _lcur.getColonne());
			_xcur = x; _ycur = _lcur.getColonne();
			caseCases CS = getCase(x, _lcur.getColonne());
			while(!CS.getNoire() && x<_ligs) {
				if (x==_lcur.getLigne()) { CS.setPressed(); } else { CS.setSelect(); }
				x++; _size++;
				if (x<_ligs) CS = getCase(x,_lcur.getColonne());
			}
		}
		// Mots filters on the _size set above, so it must run after the walk.
		Mots();
	}

	private void showContrat() {
    new BoxContrat(this, _app, 0, _stock.getGain());
  }

  private void showLetter() {
    if (_app.getTermine(_app.getNumGame())) return;
    // The letter box needs a current cell and receives its row, column and letter.
    if (_lcur == null) { Toast.makeText(this, "Selectionnez une case.", Toast.LENGTH_SHORT).show(); } else {
      new BoxLetter(this, _app, _lcur.getLigne(), _lcur.getColonne(), _lcur.getLetter());
    }
  }

  // Le menu
  public void Menu(View v) {
    BoxMenu BM = new BoxMenu(this, _app, "cases", _stock.getGain());
    // The joker option is enabled only with at least one joker and an unfinished game.
    BM.listenerOne(new myListener() { public void HandleEnd() { showLetter(); } }, "Voir la lettre (1 joker)", (_app.getJoker() > 0 && !_app.getTermine()));
  }

  private void setFond() {
    findViewById(R.id.root).setBackground(_app.getBackground());
  }
}
