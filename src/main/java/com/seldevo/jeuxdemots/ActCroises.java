/*
 * Runs a crossword screen in which a StockCroises supplies the grid size, the horizontal words and
 * the definitions. The activity builds one lineLettre row of caseCroises cells per grid row, plus
 * an on-screen keyboard of three rows. Nothing is built until the ClsAdMob listener calls Launch,
 * which shows the contract box for a newly generated grid and then builds the grid and selects its
 * top-left cell. The selected cell in _current and the direction in _Horizontal drive movement,
 * definitions, scrolling and hints. Each key press writes a letter into the selected cell, then
 * either shows the win box or moves on one cell.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ActCroises extends Activity {

    StockCroises _stock;
    /**
     * Selected cell, which stays null until init selects the top-left cell.
     */
    caseCroises _current;
    LinearLayout _lines, _keys;
    TextView _titre, _defin, _sens;
    /**
     * _Horizontal chooses both the step direction and which definition is shown; _new is set only
     * when onCreate had to generate a grid, so that Launch shows the contract once.
     */
    Boolean _Horizontal = true, _new = false;
    ObjApplication _app;
    ImageView _hor, _ver;
    /**
     * Grid dimensions, copied from the stock in init.
     */
    int _lig, _col;
    HorizontalScrollView _scrH;
    ScrollView _scrV;
    ClsAdMob _ads;
    ObjPub _pub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croises);

        _app = new ObjApplication(this);

        setFond();

        setTitle(_app.getLabelEtape("croises"));

        _stock = new StockCroises(this, _app);
        // No saved grid was loaded, so a new one is generated and marked as new.
        if (!_stock.getLoaded()) {
            _stock.setGrille();
            _new = true;
        }

        // makeAds registers Launch as the ad listener's end handler, so the grid is built only
        // once that listener fires.
        makeAdv();
        makeAds();


        _lines = findViewById(R.id.grid);
        _keys = findViewById(R.id.key);

        _titre = findViewById(R.id.titre);
        _titre.setText(_app.getLabelEtape("croises"));

        _defin = findViewById(R.id.deftxt);

        _scrH = findViewById(R.id.g2);
        _scrV = findViewById(R.id.g1);

        _sens = findViewById(R.id.tsens);

        _hor = findViewById(R.id.right);
        _hor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _Horizontal = true;
                _sens.setText("Horizontal");
                Definition();
            }
        });

        _ver = findViewById(R.id.down);
        _ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _Horizontal = false;
                _sens.setText("Vertical");
                Definition();
            }
        });
    }

    private void makeAdv() {

        LinearLayout lin = findViewById(R.id.adv);

        _pub = new ObjPub(this, lin);
    }

    private void makeAds() {
        _ads = new ClsAdMob(this);
        _ads.addadsListener(new myListener() {
            @Override
            public void HandleEnd() {
                Launch();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The game is recorded as finished only if every cell is valid when the screen goes away;
        // a grid that Launch never built is not checked.
        if (_current != null && controle()) _app.setTermine(_app.getNumGame());
        _pub.destroy();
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

    /**
     * Clearing _new means a later HandleEnd rebuilds the grid without showing the contract again.
     */
    private void Launch() {
        if (_new) {
            showContrat();
            _new = false;
        }
        init();
    }

    private void init() {
        _lig = _stock.getNbLigs();
        _col = _stock.getNbCols();
        // A grid whose fetch failed leaves the screen empty; it is fetched again on reopening.
        if (_lig == 0) return;
        createGrid();
        createKeyboard();
        // Selecting the top-left cell also shows its definition in the current direction.
        lineLettre ligne = (lineLettre) _lines.getChildAt(0);
        caseCroises cas = ligne.getCroises(0);
        clickLettre(cas);
        controle();
    }



    /**
     * Each row's horizontal word supplies one letter per column through substring(j, j + 1), so
     * every word must hold at least _col characters. For example, "CHAT" with _col 4 gives C, H,
     * A, T.
     */
    private void createGrid() {
        // Clearing first keeps a rebuild from appending a second copy of the rows.
        _lines.removeAllViews();
        for (int i = 0; i < _lig; i++) {
            lineLettre ligne = new lineLettre(ActCroises.this, _app);
            String s = _stock.getWordH(i);
            for (int j = 0; j < _col; j++) {
                ligne.setLetter(this.lettre(i, j, s.substring(j, j + 1)));
            }
            _lines.addView(ligne);
        }
    }

    private void Definition() {
        // Horizontal definitions are indexed by row and vertical ones by column. Before Launch no
        // cell is selected and nothing is shown.
        if (_current == null) return;
        if (_Horizontal) _defin.setText(_stock.getDefh(_current.getLig()));
        else _defin.setText(_stock.getDefv(_current.getCol()));
    }

    private caseCroises lettre(int i, int j, String s) {
        caseCroises cas = new caseCroises(this, _stock, i, j, s);
        // Black cells get no listener, so they can't be selected by tapping.
        if (!cas.isNoire()) {
            cas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    caseCroises it = (caseCroises) v;
                    clickLettre(it);
                }
            });
        }
        return cas;
    }

    private void deplace() {
        if (_Horizontal) deplaceH();
        else deplaceV();
    }

    /**
     * Moves one column to the right, but stops at the last column or at a black cell and leaves
     * the selection unchanged. With _col 8 and the cell in column 7, j becomes 8 and nothing
     * moves.
     */
    private void deplaceH() {
        int j = _current.getCol() + 1;
        if (j == _col) return;

        caseCroises cas = nextH(j);
        if (cas.isNoire()) return;
        clickLettre(cas);
    }


    private caseCroises nextH(int j) {
        int i = _current.getLig();
        // Row views are read by index, which relies on createGrid having added them in row order.
        lineLettre ligne = (lineLettre) _lines.getChildAt(i);
        return ligne.getCroises(j);
    }

    /**
     * Moves one row down and stops at the last row or at a black cell, in the same way as
     * deplaceH.
     */
    private void deplaceV() {
        int i = _current.getLig() + 1;
        if (i == _lig) return;
        caseCroises cas = nextV(i);
        if (cas.isNoire()) return;
        clickLettre(cas);
    }

    private caseCroises nextV(int i) {
        int j = _current.getCol();
        lineLettre ligne = (lineLettre) _lines.getChildAt(i);
        return ligne.getCroises(j);
    }


    private void clickLettre(caseCroises it) {
        // The previous cell is unselected before it is replaced, so only one cell shows as
        // selected.
        if (_current != null) _current.unSelect();
        _current = it;
        _current.setSelect();
        Scrolling();
        Definition();
    }

    /**
     * Cell height is used as the step size, and it is added to the x position so that the cell's
     * right edge is tested. For example, with height 60, x 700 and a right bound of 720, hor is
     * 760, so the view scrolls 60 to the right. A cell past the bottom scrolls down one step, and
     * a cell before the top or left jumps back to the origin.
     */
    private void Scrolling() {
        int[] location = new int[2];
        _current.getLocationInWindow(location);
        int g = _current.getHeight();
        int hor = location[0];
        int ver = location[1];

        hor += g;

        if (ver > _scrV.getBottom()) _scrV.scrollBy(0, g);
        if (ver < _scrV.getTop()) _scrV.scrollTo(0, 0);

        if (hor > _scrH.getRight()) _scrH.scrollBy(g, 0);
        if (hor < _scrH.getLeft()) _scrH.scrollTo(0, 0);

    }

    /**
     * Keys are laid out in AZERTY order over three rows, and the third row begins with a space
     * key.
     */
    private void createKeyboard() {

        _keys.removeAllViews();

        lineTouche key = new lineTouche( ActCroises.this);
        key.setTouche(touche("A"));
        key.setTouche(touche("Z"));
        key.setTouche(touche("E"));
        key.setTouche(touche("R"));
        key.setTouche(touche("T"));
        key.setTouche(touche("Y"));
        key.setTouche(touche("U"));
        key.setTouche(touche("I"));
        key.setTouche(touche("O"));
        key.setTouche(touche("P"));
        _keys.addView(key);


        key = new lineTouche( ActCroises.this);
        key.setTouche(touche("Q"));
        key.setTouche(touche("S"));
        key.setTouche(touche("D"));
        key.setTouche(touche("F"));
        key.setTouche(touche("G"));
        key.setTouche(touche("H"));
        key.setTouche(touche("J"));
        key.setTouche(touche("K"));
        key.setTouche(touche("L"));
        key.setTouche(touche("M"));
        _keys.addView(key);

        key = new lineTouche( ActCroises.this);
        key.setTouche(touche(" "));
        key.setTouche(touche("W"));
        key.setTouche(touche("X"));
        key.setTouche(touche("C"));
        key.setTouche(touche("V"));
        key.setTouche(touche("B"));
        key.setTouche(touche("N"));
        _keys.addView(key);

    }

    private caseTouche touche(String s) {

        caseTouche it = new caseTouche(this, s);

        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caseTouche c = (caseTouche) v;
                clickTouche(c);
            }
        });

        return it;

    }

    private void clickTouche(caseTouche c) {
        // Once this game is recorded as finished, key presses are ignored.
        if (_app.getTermine(_app.getNumGame())) return;

        // The keyboard exists only after init has selected a cell, so _current is set here.
        _current.setResult(c.getLettre());

        if (controle()) Termine();
        else deplace();
    }

    /**
     * Returns false at the first cell that is not valid, and true only when every cell passes. It
     * reads the dimensions from the stock rather than from _lig and _col.
     */
    private Boolean controle() {
        int lig = _stock.getNbLigs();
        int col = _stock.getNbCols();
        for (int i = 0; i < lig; i++) {
            lineLettre ligne = (lineLettre) _lines.getChildAt(i);
            for (int j = 0; j < col; j++) {
                caseCroises cas = ligne.getCroises(j);
                if (!cas.getValid()) return false;
            }
        }
        return true;
    }

    private void Termine() {
        new BoxGagne(this, _app, _stock.getGain());
    }

    public void Menu(View v) {
        BoxMenu b = new BoxMenu(this, _app,"croises", _stock.getGain());
        b.listenerOne(new myListener(){
            @Override
            public void HandleEnd() {
                showLetter();
            }
        }, "Voir la lettre (1 joker)", _app.getJoker() > 0 && !_app.getTermine());
        b.listenerTwo(new myListener(){
            @Override
            public void HandleEnd() {
                showWord();
            }
        }, "Voir le mot (5 jokers)", _app.getJoker() > 4 && !_app.getTermine());
    }

    private void showWord() {
        if (_current == null) return;

        String s = "";
        String mot = "";
        if (_Horizontal) {
            s = _stock.getDefh(_current.getLig());
            mot = _stock.getWordH(_current.getLig());
        } else {
            s = _stock.getDefv(_current.getCol());
            mot = _stock.getWordV(_current.getCol());
        }
        // Gives the selected cell's index inside the chosen word: its column when across and its
        // row when down. For example, row 2 and column 5 across gives the row-2 word with pos 5.
        int pos = _Horizontal ? _current.getCol() : _current.getLig();
        new BoxWord(this, _app, pos, s, mot);
    }

    private void showLetter() {
        // No hint is offered once this game is finished, or before Launch has selected a cell.
        if (_current == null || _app.getTermine(_app.getNumGame())) return;
        new BoxLetter(this, _app, _current.getLig(), _current.getCol(), _current.getLetter());
    }
    
    private void showContrat()
    {
        new BoxContrat(this, _app,0, _stock.getGain());
    }

    private void setFond(){
        View lin = findViewById(R.id.root);
        lin.setBackground(_app.getBackground());
    }

}
