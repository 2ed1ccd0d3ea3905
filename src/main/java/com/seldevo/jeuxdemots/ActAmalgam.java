package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Amalgam screen. Rules: NBLIG rows of NBCOL letter tiles, drawn at random and kept. The player
 * builds a word by tapping tiles, each tile serving once (Effacer gives back the tiles of the word
 * being built), and Valider counts it: any word of two letters or more (there is no dictionary),
 * scored by ObjCalcul.getScore, the sum of the letters' values times the length factor. A row whose
 * tiles are all used is drawn again. The total reaching the game line's minimum wins. The menu's
 * paid hint turns the last tapped tile into a vowel or a consonant (1 joker).
 */
public class ActAmalgam extends Activity {

    private static final int NBLIG = 4;
    private static final int NBCOL = 7;

    private ObjApplication _app;
    private StockAmalgame _stock;
    private ClsAdMob _ads;
    private ObjPub _pub;
    private LinearLayout _grid;
    private TextView _score, _mot, _dernier;
    // les cases du mot en cours, dans l'ordre
    private ArrayList<caseAmalgame> _word = new ArrayList<caseAmalgame>();
    private Boolean _new = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amalgam);

        _app = new ObjApplication(this);

        setFond();

        setTitle(_app.getLabelEtape("amalgame"));

        _stock = new StockAmalgame(this);
        if (!_stock.getLoaded()) {
            _stock.setGrille();
            _new = true;
        }

        makeAdv();
        makeAds();

        _grid = findViewById(R.id.grid);
        _score = findViewById(R.id.score);
        _mot = findViewById(R.id.mot);
        _dernier = findViewById(R.id.dernier);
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

    private void Launch() {
        if (_new) {
            _new = false;
            showContrat();
        }
        makeGrid();
        affScore();
    }

    // les lignes de cases ; une case jamais tirée (code 0) est tirée au hasard et gardée
    private void makeGrid() {
        _grid.removeAllViews();
        _word.clear();
        for (int lig = 0; lig < NBLIG; lig++) {
            lineAmalgame ligne = new lineAmalgame(this);
            ((TextView) ligne.getChildAt(0)).setText("" + (lig + 1));
            for (int col = 0; col < NBCOL; col++) {
                caseAmalgame cas = new caseAmalgame(this, lig, col, _stock.getCode(lig, col));
                _stock.setCode(lig, col, cas.getCode());
                cas.setTaken(_stock.getTaken(lig, col));
                affTaken(cas);
                cas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prendre((caseAmalgame) v);
                    }
                });
                ligne.setLetter(cas);
            }
            _grid.addView(ligne);
        }
        affMot();
    }

    private void affTaken(caseAmalgame cas) {
        cas.setAlpha(cas.getTaken() ? 0.3f : 1f);
    }

    private void prendre(caseAmalgame cas) {
        if (_app.getTermine(_app.getNumGame())) return;
        if (cas.getTaken()) return;
        cas.setTaken(true);
        affTaken(cas);
        _word.add(cas);
        affMot();
    }

    private String getMot() {
        String mot = "";
        for (caseAmalgame cas : _word) mot += cas.getLetter();
        return mot;
    }

    private void affMot() {
        _mot.setText(getMot());
    }

    private void affScore() {
        _score.setText(_stock.getNBMots() + " mots - " + _stock.getTotal() + " / " + _stock.getMini());
        _dernier.setText(_stock.getWord());
    }

    public void Effacer(View v) {
        if (_app.getTermine(_app.getNumGame())) return;
        for (caseAmalgame cas : _word) {
            cas.setTaken(false);
            affTaken(cas);
        }
        _word.clear();
        affMot();
    }

    public void Valider(View v) {
        if (_app.getTermine(_app.getNumGame())) return;
        if (_word.size() < 2) {
            Toast.makeText(this, "Deux lettres au moins.", Toast.LENGTH_SHORT).show();
            return;
        }
        String mot = getMot();
        int score = new ObjCalcul().getScore(mot);
        for (caseAmalgame cas : _word) _stock.setTaken(cas.getLig(), cas.getCol(), true);
        _stock.setNBMots(_stock.getNBMots() + 1);
        _stock.setTotal(_stock.getTotal() + score);
        _stock.setWord(mot + " : " + score);

        // une ligne entièrement utilisée est tirée à nouveau
        for (int lig = 0; lig < NBLIG; lig++) {
            lineAmalgame ligne = (lineAmalgame) _grid.getChildAt(lig);
            if (ligne.getComplete()) {
                for (int col = 0; col < NBCOL; col++) {
                    _stock.setCode(lig, col, 0);
                    _stock.setTaken(lig, col, false);
                }
            }
        }
        makeGrid();
        affScore();

        if (_stock.getTotal() >= _stock.getMini()) Gagne();
    }

    private void Gagne() {
        new BoxGagne(this, _app, _stock.getGain());
    }

    // change la dernière case prise en voyelle ou en consonne
    private void modifier(Boolean voyelle) {
        if (_app.getTermine(_app.getNumGame())) return;
        if (_word.isEmpty()) return;
        caseAmalgame cas = _word.get(_word.size() - 1);
        cas.Modifier(voyelle);
        _stock.setCode(cas.getLig(), cas.getCol(), cas.getCode());
        affMot();
        _app.addJoker(-1);
        new OvhJoker(getApplicationContext(), -1).launch();
    }

    public void Menu(View v) {
        Boolean actif = _app.getJoker() > 0 && !_app.getTermine() && !_word.isEmpty();
        BoxMenu m = new BoxMenu(this, _app, "amalgame", _stock.getGain());
        m.listenerOne(new myListener() {
            @Override
            public void HandleEnd() {
                modifier(true);
            }
        }, "Changer en voyelle (1 joker)", actif);
        m.listenerTwo(new myListener() {
            @Override
            public void HandleEnd() {
                modifier(false);
            }
        }, "Changer en consonne (1 joker)", actif);
    }

    private void showContrat() {
        new BoxContrat(this, _app, 0, _stock.getGain());
    }

    private void setFond() {
        View lin = findViewById(R.id.root);
        lin.setBackground(_app.getBackground());
    }
}
