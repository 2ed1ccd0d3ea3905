/*
 * The screen is only drawn from Launch, which runs when ClsAdMob calls the listener given in
 * makeAds; onCreate only loads or creates the stored grid and finds the three containers. A tap on
 * a cell makes it _current, a key writes its letter into _current, and every key press checks the
 * whole grid again through controle. Row 0 of the grid container is the column header and cell 0
 * of each row is its number, so grid positions are read one further on. Winning marks the stock
 * finished, then BoxGagne records the game and credits its gain.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Anagram screen. Rules: the game line's grid is laid out with its column numbers above and its
 * row numbers before each row, and its horizontal and vertical definitions are listed. The player
 * taps a cell to select it (black cells cannot be selected) and a key writes its letter there (the
 * blank key clears it); every letter is kept. The grid is won once every cell holds its letter.
 * The menu's paid hint shows the selected cell's letter (BoxLetter, 1 joker).
 */
public class ActAnagram extends Activity {

    private ObjApplication _app;
    private StockAnagram _stock;
    private ClsAdMob _ads;
    private ObjPub _pub;
    private LinearLayout _lines, _defin, _keys;
    /**
     * The selected cell: null until a cell is tapped, and null again after each rebuild of the
     * grid.
     */
    private caseAnagram _current;
    /**
     * True only when onCreate had to create the grid; Launch then shows BoxContrat once and clears
     * it.
     */
    private Boolean _new = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anagram);

        _app = new ObjApplication(this);

        setFond();

        setTitle(_app.getLabelEtape("anagram"));

        _stock = new StockAnagram(this, _app);
        // A stock with nothing saved gets a new grid from setGrille, and the game counts as new.
        if (!_stock.getLoaded()) {
            _stock.setGrille();
            _new = true;
        }

        makeAdv();
        makeAds();

        _lines = findViewById(R.id.grid);
        _defin = findViewById(R.id.defin);
        _keys = findViewById(R.id.key);
    }

    private void makeAdv() {
        LinearLayout lin = findViewById(R.id.adv);
        _pub = new ObjPub(this, lin);
    }

    private void makeAds() {
        _ads = new ClsAdMob(this);
        // Nothing is built on screen until this callback runs.
        _ads.addadsListener(new myListener() {
            @Override
            public void HandleEnd() {
                Launch();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        _pub.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        _pub.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _pub.destroy();
    }

    /**
     * Each builder starts with removeAllViews, so a second call to Launch replaces the views and
     * does not add to them.
     */
    private void Launch() {
        if (_new) {
            _new = false;
            showContrat();
        }
        makeGrid();
        makeDefin();
        makeKeyboard();
    }

    // la ligne 0 porte les numéros des colonnes, la case 0 de chaque ligne son numéro
    private void makeGrid() {
        _lines.removeAllViews();
        _current = null;
        // The header row is "Lig" followed by the column numbers from 1 to getNbCols.
        lineLettre ligne = new lineLettre(this, _app);
        ligne.setNumber(new caseNumber(this, "Lig"));
        for (int col = 0; col < _stock.getNbCols(); col++) ligne.setNumber(new caseNumber(this, (col + 1) + ""));
        _lines.addView(ligne);

        for (int lig = 0; lig < _stock.getNbLigs(); lig++) {
            ligne = new lineLettre(this, _app);
            ligne.setNumber(new caseNumber(this, (lig + 1) + ""));
            // The row's horizontal word gives each cell its letter, so it needs at least getNbCols
            // characters or substring throws; for example, with "CHAT" the cell in column 2 gets
            // "A".
            String mot = _stock.getWordH(lig);
            for (int col = 0; col < _stock.getNbCols(); col++) {
                caseAnagram cas = new caseAnagram(this, _stock, lig, col, mot.substring(col, col + 1));
                // Black cells get no listener, so they can never become _current.
                if (!cas.isNoire()) {
                    cas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select((caseAnagram) v);
                        }
                    });
                }
                ligne.setLetter(cas);
            }
            _lines.addView(ligne);
        }
    }

    private void makeDefin() {
        _defin.removeAllViews();
        TextDef td = new TextDef(this);
        String mess = "<b><u>Horizontal</u></b><br><br>";
        // Definitions are numbered from 1 as HTML lines, for example "1 - text<br>".
        for (int i = 0; i < _stock.getNbDefh(); i++) mess += (i + 1) + " - " + _stock.getDefh(i) + "<br>";
        mess += "<br><b><u>Vertical</u></b><br><br>";
        for (int i = 0; i < _stock.getNbDefv(); i++) mess += (i + 1) + " - " + _stock.getDefv(i) + "<br>";
        td.setTexte(mess);
        _defin.addView(td);
    }

    // clavier AZERTY, la touche blanche efface
    private void makeKeyboard() {
        _keys.removeAllViews();
        // The leading space of the third row is the blank key, placed before W.
        String[] rangs = {"AZERTYUIOP", "QSDFGHJKLM", " WXCVBN"};
        for (String rang : rangs) {
            lineTouche key = new lineTouche(this);
            for (int i = 0; i < rang.length(); i++) {
                caseTouche it = new caseTouche(this, rang.substring(i, i + 1));
                it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTouche((caseTouche) v);
                    }
                });
                key.setTouche(it);
            }
            _keys.addView(key);
        }
    }

    private void select(caseAnagram cas) {
        // Once the game is recorded finished, taps do nothing.
        if (_app.getTermine(_app.getNumGame())) return;
        // Only one cell is selected at a time: the previous one is unselected first.
        if (_current != null) _current.unSelect();
        _current = cas;
        _current.setSelect();
    }

    private void clickTouche(caseTouche t) {
        if (_app.getTermine(_app.getNumGame())) return;
        if (_current == null) {
            Toast.makeText(this, "Selectionnez une case.", Toast.LENGTH_SHORT).show();
            return;
        }
        _current.setResult(t.getLettre());
        // With no selection the key press stops at the toast; otherwise the letter is written and
        // the whole grid is checked at once.
        if (controle()) Termine();
    }

    private Boolean controle() {
        for (int lig = 0; lig < _stock.getNbLigs(); lig++) {
            // Child lig + 1 skips the header row and getAnagram(col + 1) skips the number cell;
            // for example, row 0, column 0 is position 1 in child 1.
            lineLettre ligne = (lineLettre) _lines.getChildAt(lig + 1);
            for (int col = 0; col < _stock.getNbCols(); col++) {
                // The first cell that is not valid ends the check with false.
                if (!ligne.getAnagram(col + 1).getValid()) return false;
            }
        }
        return true;
    }

    private void Termine() {
        // The stock is marked finished before BoxGagne records the win and closes the screen.
        _stock.setFini();
        new BoxGagne(this, _app, _stock.getGain());
    }

    private void showLetter() {
        if (_app.getTermine(_app.getNumGame())) return;
        if (_current == null) return;
        // The two-argument BoxLetter charges 1 joker; row and column are passed from 0, and it
        // shows them from 1.
        new BoxLetter(this, _app, _current.getLig(), _current.getCol(), _current.getLetter());
    }

    public void Menu(View v) {
        BoxMenu m = new BoxMenu(this, _app, "anagram", _stock.getGain());
        m.listenerOne(new myListener() {
            @Override
            public void HandleEnd() {
                showLetter();
            }
        }, "Voir la lettre (1 joker)", _app.getJoker() > 0 && !_app.getTermine() && _current != null);
    }

    private void showContrat() {
        new BoxContrat(this, _app, 0, _stock.getGain());
    }

    private void setFond() {
        View lin = findViewById(R.id.root);
        lin.setBackground(_app.getBackground());
    }
}
