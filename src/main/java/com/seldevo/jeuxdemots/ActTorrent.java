package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

/**
 * Torrent screen. Rules: NBJETONS letter tiles, each drawn with a factor of 1, 2 or 3 (shown by the
 * tile's colour) and kept. The player builds a word by tapping tiles (Effacer gives them back) and
 * Valider counts it: any word of two letters or more (there is no dictionary). Its score is the sum
 * of each tile's value times its factor, times ObjCalcul's length factor; the used tiles are
 * replaced by new draws. The total reaching the game line's minimum wins. The game is lost when
 * NBMAX words are counted and the total is still below the minimum: BoxPerdu then offers a new game
 * or one more word for 2 jokers. The menu's paid hint draws all the tiles again (1 joker).
 */
public class ActTorrent extends Activity {

    private static final int NBJETONS = 12;
    private static final int PARLIGNE = 6;
    private static final int NBMAX = 10;

    private ObjApplication _app;
    private StockTorrent _stock;
    private ClsAdMob _ads;
    private ObjPub _pub;
    private LinearLayout _jetons;
    private TextView _score, _mot, _best, _dernier;
    private caseTorrent[] _cases = new caseTorrent[NBJETONS];
    // les numéros des jetons du mot en cours, dans l'ordre
    private ArrayList<Integer> _word = new ArrayList<Integer>();
    private Boolean _new = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torrent);

        _app = new ObjApplication(this);

        setFond();

        setTitle(_app.getLabelEtape("torrent"));

        // A game line's minimum is never 0, so a 0 means no game is stored yet.
        _stock = new StockTorrent(this, _app);
        if (_stock.getMini() == 0) {
            nouvelle();
            _new = true;
        }

        makeAdv();
        makeAds();

        _jetons = findViewById(R.id.jetons);
        _score = findViewById(R.id.score);
        _mot = findViewById(R.id.mot);
        _best = findViewById(R.id.best);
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
        makeJetons();
        affScore();
        // A game saved as lost reopens the lost dialog.
        if (_stock.getPerdu()) Perdu();
    }

    private void nouvelle() {
        _stock.setGrille();
        for (int i = 0; i < NBJETONS; i++) tirer(i);
    }

    // tire la lettre et le facteur d'un jeton : 3 une fois sur dix, 2 deux fois sur dix, sinon 1
    private void tirer(int i) {
        int r = new Random().nextInt(10);
        _stock.setJeton(i, _stock.getTirage());
        _stock.setLettreFacteur(i, (r == 0) ? 3 : (r < 3) ? 2 : 1);
    }

    private void makeJetons() {
        _jetons.removeAllViews();
        _word.clear();
        LinearLayout ligne = null;
        for (int i = 0; i < NBJETONS; i++) {
            if (i % PARLIGNE == 0) {
                ligne = new LinearLayout(this);
                _jetons.addView(ligne);
            }
            caseTorrent cas = new caseTorrent(this, _stock.getJeton(i), true);
            cas.setFactor(getResources().getDrawable(getFond(_stock.getJetonFacteur(i))), _stock.getJetonFacteur(i));
            final int num = i;
            cas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prendre(num);
                }
            });
            _cases[i] = cas;
            ligne.addView(cas);
        }
        affMot();
    }

    private int getFond(int fact) {
        if (fact == 3) return R.drawable.l03;
        if (fact == 2) return R.drawable.l02;
        return R.drawable.l01;
    }

    private Boolean getBloque() {
        return _app.getTermine(_app.getNumGame()) || _stock.getPerdu();
    }

    private void prendre(int num) {
        if (getBloque()) return;
        if (_word.contains(num)) return;
        _word.add(num);
        _cases[num].setAlpha(0.3f);
        affMot();
    }

    private void affMot() {
        String mot = "";
        for (int num : _word) mot += _cases[num].getLetter();
        _mot.setText(mot);
    }

    private void affScore() {
        _score.setText(_stock.getNBMots() + " / " + NBMAX + " mots - " + _stock.getTotal() + " / " + _stock.getMini());
        _best.setText(_stock.getWord().length() > 0 ? _stock.getWord() + " : " + _stock.getFactor() : "");
        _dernier.setText(_stock.getTres().length() > 0 ? _stock.getTres() + "\n" + _stock.getFact() + "\n" + _stock.getFacw() + "\n" + _stock.getScore() : "");
    }

    public void Effacer(View v) {
        if (getBloque()) return;
        for (int num : _word) _cases[num].setAlpha(1f);
        _word.clear();
        affMot();
    }

    public void Valider(View v) {
        if (getBloque()) return;
        if (_word.size() < 2) {
            Toast.makeText(this, "Deux lettres au moins.", Toast.LENGTH_SHORT).show();
            return;
        }
        String mot = "", fact = "";
        int somme = 0;
        for (int num : _word) {
            caseTorrent cas = _cases[num];
            int f = _stock.getJetonFacteur(num);
            mot += cas.getLetter();
            fact += ((fact.length() > 0) ? " + " : "") + cas.getValue() + "x" + f;
            somme += cas.getValue() * f;
        }
        int facw = new ObjCalcul().getFacteur(mot.length());
        int score = somme * facw;
        _stock.setStrings(mot, "longueur x" + facw, fact, "= " + score);
        _stock.setNBMots(_stock.getNBMots() + 1);
        _stock.setTotal(_stock.getTotal() + score);
        // le meilleur mot et son score
        if (score > _stock.getFactor()) {
            _stock.setWord(mot);
            _stock.setFactor(score);
        }
        for (int num : _word) tirer(num);
        makeJetons();
        affScore();

        if (_stock.getTotal() >= _stock.getMini()) Gagne();
        else if (_stock.getNBMots() >= NBMAX) Perdu();
    }

    private void Gagne() {
        new BoxGagne(this, _app, _stock.getGain());
    }

    private void Perdu() {
        _stock.setPerdu(true);
        BoxPerdu lp = new BoxPerdu(this, _app);
        lp.addListfin(new myListener() {
            // Giving up starts a new game.
            public void HandleEnd() { _stock.clean(); nouvelle(); Launch(); }
        });
        lp.addListPlus(new myListener() {
            // One more word: the last one no longer counts toward NBMAX.
            public void HandleEnd() {
                _stock.setPerdu(false);
                _stock.setNBMots(_stock.getNBMots() - 1);
                new OvhJoker(getApplicationContext(), -2).launch();
                _app.setJoker(_app.getJoker() - 2);
                affScore();
            }
        });
    }

    // nouveau tirage de tous les jetons
    private void retirer() {
        if (getBloque()) return;
        for (int i = 0; i < NBJETONS; i++) tirer(i);
        makeJetons();
        _app.addJoker(-1);
        new OvhJoker(getApplicationContext(), -1).launch();
    }

    public void Menu(View v) {
        BoxMenu m = new BoxMenu(this, _app, "torrent", _stock.getGain());
        m.listenerOne(new myListener() {
            @Override
            public void HandleEnd() {
                retirer();
            }
        }, "Nouveau tirage (1 joker)", _app.getJoker() > 0 && !getBloque());
    }

    private void showContrat() {
        new BoxContrat(this, _app, 0, _stock.getGain());
    }

    private void setFond() {
        View lin = findViewById(R.id.root);
        lin.setBackground(_app.getBackground());
    }
}
