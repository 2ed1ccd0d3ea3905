package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class ActBrouilles extends Activity {

	// panneaux gauche et droite
	LinearLayout _gauche;
	LinearLayout _droite;

	// mode de jeux
	TextView _mode;
	// nouvelle partie
	private Boolean _new = false;

	// partie terminee
	Boolean _fini = false;

	// case selectionnee
	caseBrouilles _dep;

	// application
	private ObjApplication _app;
	// gestion des stocks
	private StockBrouilles _stock;
	// gestion adMobe
	private ClsAdMob _ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brouilles);

		// application
		_app = new ObjApplication(this);

		// fond
		setFond();

		// Mode de jeux
		_mode = findViewById(R.id.mode);

		// recuperation des question
		_stock = new StockBrouilles(this, _app);

		// initialise le tableau si besoin
		if (!_stock.getLoaded()) {
			_stock.setGrille();
			_new = true;
		}

		// label
		setTitle(_app.getLabelEtape("brouilles"));

		// publicites
		makeAds();

		// Panneaux
		_gauche = findViewById(R.id.gauche);
		_droite = findViewById(R.id.droite);

		// au prochain cycle
		_gauche.post(new Runnable() {
			@Override
			public void run() {
				init();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();

		// affichage de la grille
		makeGrid();

		// affichage des definitions
		makeDefin();

		// teste si le jeux est termine
		_fini = verifier();

	}

	// publicites
	private void makeAds() {

		// gestion des pubs
		_ads = new ClsAdMob(this);

		_ads.addadsListener(new myListener() {
			@Override
			public void HandleEnd() {

				// la grille d'une nouvelle partie arrive apres onResume
				makeGrid(); makeDefin(); _fini = verifier();

				// apres la pub, affiche le contrat d'une nouvelle partie
				if (_new) {
					_new = false;

					showContrat();

				}

			}

		});

	}

	// echange les largeurs des panneaux
	private void init() {

		// recherche les panneaux de gauche et de droite
		ScrollView sg = findViewById(R.id.sg);
		ScrollView sd = findViewById(R.id.sd);

		int lg = sg.getWidth();
		int ld = sd.getWidth();

		LinearLayout.LayoutParams pg = (LinearLayout.LayoutParams) sg.getLayoutParams();

		pg.width = ld;
		sg.setLayoutParams(pg);

		pg = (LinearLayout.LayoutParams) sd.getLayoutParams();
		pg.width = lg;
		sd.setLayoutParams(pg);

	}

	// creation de la grille
	private void makeGrid() {

		// nettoie pour mettre a jour
		_gauche.removeAllViews();

		// ajoute le header
		lineLettre ll = new lineLettre(this, _app);

		// Label
		for (int col = 0; col <= _stock.getNbCols(); col++) {
			caseNumber cl;
			if (col > 0) {
				// numero des colonnes
				String label = col + "";
				cl = new caseNumber(this, label);
			} else {
				// coin vide
				cl = new caseNumber(this, "");
			}
			ll.setNumber(cl);
		}

		// ajout au panneau
		_gauche.addView(ll);

		// Ajout des lignes de caracteres
		for (int lig = 0; lig < _stock.getNbLigs(); lig++) {

			// ajoute les lignes de lettres
			ll = new lineLettre(this, _app);

			// ajout des colonnes a la ligne
			for (int col = 0; col <= _stock.getNbCols(); col++) {
				if (col == 0) {
					// ajoute le numero de la ligne
					ll.setNumber(new caseNumber(this, (lig + 1) + ""));
				} else {
					// ajout le caractere
					caseBrouilles cl = new caseBrouilles(this, _stock, lig, col - 1, _stock.getLetter(lig, col - 1));
					// ajoute le resultat
					cl.setValue(_stock.getResult(lig, col - 1));
					// permet le deplacement
					cl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							caseBrouilles b = (caseBrouilles) v;
							take(b);
						}
					});
					ll.setLetter(cl);
				}
			}

			// ajout de la ligne au panneau
			_gauche.addView(ll);

		}

	}

	// creation des definitions
	private void makeDefin() {

		_droite.setOnTouchListener(null);
		_droite.removeAllViews();

		TextDef td = new TextDef(this);
		String mess = "";

		// affiche tous les horizontaux
		mess += "<b><u>Horizontal</b></u><br><br>";
		for (int i = 0; i < _stock.getNbDefh(); i++) {
			mess += (i + 1) + " - " + _stock.getDefh(i) + "<br>";
		}

		// affiche tous les verticaux
		mess += "<br><b><u>Vertical</u></b><br><br>";
		for (int i = 0; i < _stock.getNbDefv(); i++) {
			mess += (i + 1) + " - " + _stock.getDefv(i) + "<br>";
		}

		td.setTexte(mess);

		_droite.addView(td);

	}

	// deplace le pion
	private void take(caseBrouilles b) {

		if (_app.getTermine(_app.getNumGame()))
			return;

		// teste si une case maitre
		if (b.getLetter().compareTo("_") == 0)
			return;

		// teste si une case deja selectione
		if (_dep != null) {
			lache(b);
			return;
		}

		// selectionne la case
		_dep = b;
		_dep.setSelect();

	}

	private void lache(caseBrouilles b) {

		// Teste si le jeux est termine
		if (_fini)
			return;

		// teste si les informations sont completes
		if (_dep == null || b == null)
			return;

		// echange les 2 cases
		String chtemp = _dep.getValue();
		_dep.setValue(b.getValue());
		b.setValue(chtemp);

		// deselectionne la case
		_dep.unSelect();

		// annule le deplacement
		_dep = null;

		// teste si le jeux est termine
		if (verifier())
			Terminer();

	}

	// gestion de la fin de partie
	private void Terminer() {

		// on conserve le status termine
		_fini = true;

		// affiche le pop-up
		new BoxGagne(this, _app, _stock.getGain());

		// termine le jeux
		_stock.setFini();

	}

	// teste si le jeux est terminer
	private Boolean verifier() {

		// verifie le panneau de gauche
		// verifie la grille
		for (int lig = 1; lig <= _stock.getNbLigs(); lig++) {
			// ligne a controler
			lineLettre ll = (lineLettre) _gauche.getChildAt(lig);
			for (int col = 1; col <= _stock.getNbCols(); col++) {
				if (!ll.getBrouilles(col).isGood())
					return false;
			}
		}

		// ok pour la grille
		return true;

	}

	// affiche la lettre
	private void showLetter() {

		// controle que le jeux soit toujours en cour
		if (_app.getTermine(_app.getNumGame()))
			return;

		// teste s'il a ete selectionne une case
		if (_dep == null) {
			Toast.makeText(this, "Selectionnez une case.", Toast.LENGTH_SHORT).show();
			return;
		}

		// affiche le pop-up
		new BoxLetter(this, _app, _dep.getLig(), _dep.getCol(), _dep.getLetter());

	}

	// affiche le contrat
	private void showContrat() {

		new BoxContrat(this, _app, 0, _stock.getGain());
	}

	// permet d'afficher le menu
	public void Menu(View view) {

		// affiche le pop-up
		BoxMenu myBox = new BoxMenu(this, _app, "brouilles", _stock.getGain());

		myBox.listenerOne(new myListener() {
			@Override
			public void HandleEnd() {
				// affiche la lettre
				showLetter();
			}
		}, "Voir la lettre (1 joker)", ((_app.getJoker() > 0) && (!_app.getTermine()) && (_dep != null)));

	}

	// fond d'ecran
	private void setFond() {
		View myView = findViewById(R.id.root);
		myView.setBackground(_app.getBackground());

	}

}
