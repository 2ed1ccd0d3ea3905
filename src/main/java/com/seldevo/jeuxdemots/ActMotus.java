/*
 * Runs a word-guessing game in which a StockMotus holds the target word, the stored guess lines
 * and the session's word count. Each guess is a LineMotus row in _lines, and _numlig counts the
 * rows created and becomes each new row's index. On creation the stored lines are replayed, and
 * Touche then types letters into the last row. A completed row ends the word on a win, or once
 * NBLIG rows have been used. A lost word counts as success when enough words were found; otherwise
 * BoxMotus offers an extra row, a restart or a purchase.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class ActMotus extends Activity {

    private ObjApplication _app;
    private StockMotus _stock;
    private LinearLayout _lines;
    private ScrollView _scrl;
    private TextView _score, _partie;
    private ImageView _coche;
    private String _mot;
    /**
     * Maximum rows per word; Touche compares _numlig against it.
     */
    private static int NBLIG = 6;
    private int _numlig = 0;
    /**
     * Set when the player leaves for billing from the loss box, so that onResume offers the box
     * again.
     */
    private Boolean _ajout = false;
    ObjPub _pub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motus);

        _app = new ObjApplication(this);
        _stock = new StockMotus(this, _app);
        // An empty current word means no game is in progress, so the stock starts one.
        if (_stock.getCurrent().compareTo("") == 0) {
            _stock.iniGame();
        }
        
        makeAds();

        _partie = findViewById(R.id.partie);
        _score = findViewById(R.id.score);
        _coche = findViewById(R.id.coche);

        _ajout = false;
        _scrl = findViewById(R.id.scrl);
        _lines = findViewById(R.id.mid);
        _lines.removeAllViews();

        setFond();
        makeAdv();

        // A finished game's rows are only redrawn, without resetting _numlig or the view.
        if (!_stock.getFini()) init();
        else makeLines();

        affScore();

    }

    @Override
    public void onPause() {
        super.onPause();
        _pub.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _pub.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _pub.resume();
        if (_ajout) Manque();
    }
    
    private void makeAds(){
        ClsAdMob ads = new ClsAdMob(this);
        ads.addadsListener(new myListener(){
            @Override
            public void HandleEnd() {
            }
        });
    }

    private void makeAdv() {
        LinearLayout lin = findViewById(R.id.adv);
        _pub = new ObjPub(this, lin);
    }

    private void init() {
        _numlig = 0;
        _lines.removeAllViews();
        makeLines();
    }

    /**
     * Stored lines are read from index 0 until getLine returns a string of one character or less.
     * Each line's first character is skipped because j starts at 1, so a stored line of length 6
     * types 5 letters.
     */
    private void makeLines() {
        _mot = _stock.getCurrent();
        String s = _stock.getLine(0);
        int i = 0;
        Boolean ok = false;
        while (s.length() > 1) {
            LineMotus ligne = makeLine();

            for (int j = 1; j < s.length(); j++) {
                String tl = s.substring(j, j + 1);
                ligne.setTestel(tl);
            }
            i++;
            s = _stock.getLine(i);

            // Only the last stored line decides whether a new empty line is needed
            if (ligne.complete()) {
                ligne.controler();
                ok = true;
            } else {
                ok = false;
            }

        }

        // An empty row is added when the last stored row was complete, or when nothing was stored,
        // unless the game is finished.
        if (ok || i == 0) {
            if (!_stock.getFini()) makeLine();
        }

    }

    private LineMotus makeLine() {
        LineMotus ligne = new LineMotus(this, _stock, _numlig, _mot);
        _lines.addView(ligne);
        _numlig++;
        return ligne;
    }

    public void Touche(View v) {
        if (_stock.getFini()) return;

        String s = ((TextView) v).getText().toString();
        // The last child is always the row being typed.
        LineMotus ligne = (LineMotus) _lines.getChildAt(_lines.getChildCount() - 1);
        ligne.setTestel(s);
        if (ligne.complete()) {
            ligne.controler();
            if (ligne.Gagne()) {
                Gagne();
                return;
            }
            // _numlig counts the rows made so far, so completing the sixth row with no win ends
            // the word.
            if (_numlig >= NBLIG) {
                Perdu();
                return;
            }
            addLine();

        }
    }

    private void addLine() {
        makeLine();
        // The scroll is posted so that it runs after layout has given the new row its Y position.
        _lines.post(new Runnable() {
            @Override
            public void run() {
                Defiler();
            }
        });
    }

    public void Reculer(View v) {
        LineMotus ligne = (LineMotus) _lines.getChildAt(_lines.getChildCount() - 1);
        ligne.reculer();
    }

    private void Defiler() {

        // Scrolling starts only once five rows exist, and it brings the newest row to the top.
        int reste = 5;
        if (_lines.getChildCount() < reste) return;
        LineMotus le = (LineMotus) _lines.getChildAt(_lines.getChildCount() - 1);
        int ver = (int) le.getY();

        _scrl.scrollTo(0, ver);

    }

    private void Gagne() {
        // The count is raised before affScore, so the score shows the new total.
        _stock.addPartieNbMots();
        String s = "Le mot était bien\n" + _stock.getCurrent();
        affScore();
        BoxAvert avis = new BoxAvert(this, "Bravo !!!", s);
        avis.addListener(new myListener() {
            @Override
            public void HandleEnd() {

                retAvert();
            }
        });
    }

    private void affScore() {
        _score.setText(_stock.getPartieNbMots() + " mots / " + _stock.getMini());
        // The check mark shows only when the words found reach the minimum.
        if (_stock.getPartieNbMots() < _stock.getMini()) _coche.setVisibility(View.INVISIBLE);
        else _coche.setVisibility(View.VISIBLE);
    }

    private void retAvert() {
        _app.Message("Mot suivant", Toast.LENGTH_SHORT);
        // The current word is cleared and a new one chosen before the rows are rebuilt.
        _stock.clearCurrent();
        _stock.setCurrent();
        init();
    }

    private void Perdu() {
        _app.Message("Le mot était\n" + _stock.getCurrent(), Toast.LENGTH_LONG);
        // Losing a word still wins the game when the minimum number of words was already found.
        if (_stock.getPartieNbMots() >= _stock.getMini()) Reussi();
        else Manque();

    }

    private void Reussi() {
        // A negative joker balance is reset to zero before the win box, and setFini then makes
        // Touche ignore keys.
        if (_app.getJoker() < 0) _app.setJoker(0);
        new BoxGagne(this, _app, _stock.getGain());
        _stock.setFini();
    }

    private void Manque() {

        // _ajout is cleared first, so each return from billing reopens the box only once.
        _ajout = false;
        BoxMotus box = new BoxMotus(this, _app);
        box.ouiListener(new myListener() {
            @Override
            public void HandleEnd() {

                // Accepting adds one more row for this word and takes 2 jokers.
                addLine();
                _app.addJoker(-2);

            }
        });
        box.nonListener(new myListener() {
            @Override
            public void HandleEnd() {

                retManque();

            }
        });
        box.acqListener(new myListener() {
            @Override
            public void HandleEnd() {
                _ajout = true;
                LaunchBill();
            }
        });


    }

    private void retManque() {

        // Declining restarts the game in the stock, then rebuilds the rows and the score.
        _stock.iniGame();
        init();
        affScore();
    }

    public void Menu(View v) {
        BoxMenu m = new BoxMenu(this, _app, "motus", _stock.getGain(), _stock.getMini());
        m.listenerOne(new myListener() {
            @Override
            public void HandleEnd() {
                showAide();
            }
        }, "Voir une lettre", _app.getJoker() > 1);

    }

    private void showAide() {
        // BoxJoker gets the number of rows created so far, and its billing callback opens the
        // purchase screen.
        BoxJoker j = new BoxJoker(this, _app, _stock, _numlig);
        j.addListBill(new myListener() {
            @Override
            public void HandleEnd() {
                LaunchBill();
            }
        });
        j.addListener(new myListener() {
            @Override
            public void HandleEnd() {

                retJokers();
            }
        });
    }

    public void LaunchBill() {
        startActivity(new Intent(this, ActBilling.class));
    }

    private void retJokers() {

    }

    private void setFond(){
        View lin = findViewById(R.id.root);
        lin.setBackground(_app.getBackground());
    }

}
