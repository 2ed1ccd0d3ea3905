/*
 * Home screen that shows the level, the joker count and one petal per game of the current step.
 * Each onResume checks connectivity, runs OvhInit and, when that ends, OvhCurrent, whose end calls
 * Launch to fill the screen. The step string from ObjApplication is split on "!" into one entry
 * per petal, and each entry on ";", whose first field names the game; LaunchGame parses it the
 * same way to pick the activity. Moving to the next step (suivant, then BoxNext, then next)
 * charges jokers according to the finished games, clears every game's stored state and runs
 * onResume again.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class ActHome extends Activity {

    ObjApplication _app;
    OvhInit _init;
    TextView _joker, _next, _fin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        _app = new ObjApplication(this);

        _joker = findViewById(R.id.joker);
        _next = findViewById(R.id.next);
        _fin = findViewById(R.id.fin);

        OvhVues vue = new OvhVues(this, _app);
        vue.execute();

    }

    @Override
    protected void onResume() {
        // The background is reapplied on every resume, before the connectivity check.
        setFond();
        super.onResume();
        // When offline, the dialog from invalid closes the activity, and no loading starts.
        if (!_app.isOnline()) {
            invalid();
            return;
        }
        // The end-of-game message stays hidden unless Launch finds an empty step string.
        _fin.setVisibility(View.INVISIBLE);
        _init = new OvhInit(ActHome.this);
        _init.addListener(new myListener() {
            @Override
            public void HandleEnd() {
                Current();
            }
        });
        _init.execute();
    }

    private void makeFlower() {
        String[] tab = _app.getEtape().split("!");
        // The step string must hold at least NBPETAL "!"-separated entries, or tab[i] throws. The
        // entry "x;..." yields the game name "x".
        for (int i = 0; i < ObjApplication.NBPETAL; i++) {
            String s = tab[i];
            String[] tbl = s.split(";");
            String file = tbl[0];
            makePetal(_app.getGame(file), i);
        }
    }

    private void makePetal(String file, int i) {

        _app.setPetalGame(i, file);
        getImage(i).setImageDrawable(_app.getPetalDrawable(i));
        getBouton(i, file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchGame(v);
            }
        });

    }

    private ImageView getImage(int i) {
        // Views are found by name (p1, p2, ...), and finished games are dimmed to 0.3 alpha
        // against 0.8 for the others.
        String s = "p" + (i + 1);
        int id = getResources().getIdentifier(s, "id", getPackageName());
        ImageView image = findViewById(id);
        if (_app.getTermine(i)) image.setAlpha(0.3f);
        else image.setAlpha(0.8f);
        return image;
    }

    private TextView getBouton(int i, String file) {
        String s = "j" + (i + 1);
        int id = getResources().getIdentifier(s, "id", getPackageName());
        TextView bouton = findViewById(id);
        bouton.setText(_app.getLabelGame(file));
        return bouton;
    }

    private void Current() {
        OvhCurrent k = new OvhCurrent(ActHome.this);
        k.addCurrentListener(new myListener() {
            @Override
            public void HandleEnd() {

                Launch();

            }
        });
        k.launch();

    }

    private void Launch() {
        // The next-step button shows the level after the current one.
        int next = _app.getLevel() + 1;
        _next.setText("Etape\n" + next);
        _next.setAlpha(_app.getAlpha());
        TextView level = findViewById(R.id.level);
        _joker.setText("" + _app.getJoker());
        level.setText("Etape " + _app.getLevel());
        if (_app.getEtape().compareTo("") == 0) {
            _fin.setVisibility(View.VISIBLE);
        } else {
            makeFlower();
            // When more than four games are finished, the next-step offer opens on its own.
            if (_app.getNbTermines() > 4) suivant(_next);
        }
    }

    public void suivant(View v) {
        // At least three finished games are needed. The cost is ten jokers per unfinished petal,
        // so 3 of 5 finished costs 20, and 5 of 5 costs 0.
        if (_app.getNbTermines() < 3) return;
        int next = (ObjApplication.NBPETAL - _app.getNbTermines()) * 10;
        if (_app.getJoker() < next) {
            Toast toast = Toast.makeText(ActHome.this, "Vous n'avez pas assez de jokers", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        BoxNext r = new BoxNext(this, _app);
        r.addListener(new myListener() {
            @Override
            public void HandleEnd() {
                next();
            }
        });
    }

    private void next() {
        // The value passed to OvhJoker is the cost that suivant checks: -20 for 3 finished games,
        // -10 for 4, and 10 when all five are done.
        int j = (_app.getNbTermines() < ObjApplication.NBPETAL)? (_app.getNbTermines() - ObjApplication.NBPETAL) * 10 : 10;
        OvhJoker obj = new OvhJoker(this, j);
        obj.launch();
        // Each game's stored state is cleared so that the new step starts with fresh puzzles.
        StockAnagram stAna = new StockAnagram(this, _app);
        stAna.clean();
        StockBrouilles stBro = new StockBrouilles(this, _app);
        stBro.clean();
        StockCases stCas = new StockCases(this, _app);
        stCas.clean();
        StockCroises stCro = new StockCroises(this, _app);
        stCro.clean();
        StockChaines stCha = new StockChaines(this, _app);
        stCha.clean();
        StockCodes stCod = new StockCodes(this, _app);
        stCod.clean();
        StockCoupes stCou = new StockCoupes(this, _app);
        stCou.clean();
        StockTorrent stTor = new StockTorrent(this, _app);
        stTor.clean();
        StockAmalgame stAma = new StockAmalgame(this);
        stAma.clean(); 
        StockMotus stMot = new StockMotus(this, _app);
        stMot.clean();
        _app.setNewLevel();
        new OvhAvance(this);
        // Calling onResume directly redraws the screen and runs the OvhInit and OvhCurrent chain
        // again for the new step.
        onResume();
    }

    // The button id ends with the petal number (j1..j5)
    private void LaunchGame(View b) {
        // A resource name such as "pkg:id/j3" splits on "/" to give "j3", then substring(1, 2)
        // gives "3", which is index 2. Only one digit is read.
        String nomBouton = b.getResources().getResourceName(b.getId());
        String[] tbl = nomBouton.split("/");
        String nom = tbl[1].substring(1, 2);
        int i = Integer.parseInt(nom) - 1;


        String[] tab = _app.getEtape().split("!");
        String s = tab[i];
        String[] tbl2 = s.split(";");
        String file = tbl2[0];

        // The petal index is stored before the game starts, and game screens read it back through
        // getNumGame.
        _app.setNumGame(i);

        startActivity(_app.getIntent(file));
    }

    private void invalid() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Désolé, vous devez être connecté à internet...");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    
    public void Menu(View v) {
        new BoxMenu(this, _app, "general");
    }

    public void showJokers(View v) {
        startActivity(new Intent(this, ActBilling.class));
    }

    public void policy(View v) {
        Uri uri = Uri.parse("https://app.example/policy2");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    
    private void setFond(){
        View lin = findViewById(R.id.root);
        lin.setBackground(_app.getBackground());
    }

}
