/*
 * Sells joker packs through in-app billing and shows the player's joker balance. onCreate builds
 * an IabHelper, wires the three pack views to launchPack and starts setup asynchronously. The
 * purchase result comes back through onActivityResult into handleActivityResult, which calls
 * mPurchaseFinishedListener. That listener matches the SKU to a joker count, starts consuming the
 * purchase and calls setAchat, which credits the jokers, saves the balance with OvhBilling and
 * refreshes the display. The listeners return early when _helper is null, because onDestroy
 * disposes it and clears the field.
 */
package com.seldevo.jeuxdemots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldevo.jeuxdemots.util.IabHelper;
import com.seldevo.jeuxdemots.util.IabResult;
import com.seldevo.jeuxdemots.util.Inventory;
import com.seldevo.jeuxdemots.util.Purchase;

public class ActBilling extends Activity {

	// affichage
	TextView _p1, _p2, _p9, _tresor;
	LinearLayout _solde;
	TextView _mess;

	// billing
	IabHelper _helper;

	// application
	ObjApplication _app;

	static final String _PACK0 = "jgu.pack0";
	static final String _PACK1 = "jgu.pack1";
	static final String _PACK2 = "jgu.pack2";
	static final String _PACK3 = "jgu.pack3";
	static final String _PACK5 = "jgu.pack5";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing);

		// application
		_app = new ObjApplication(this);

		// fond
		setFond();

		// billing
		String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
		_helper = new IabHelper(this, base64EncodedPublicKey);
		_helper.enableDebugLogging(true);

		// Label solde
		_mess = findViewById(R.id.mess);
		_solde = findViewById(R.id.solde);

		// Pack 1
		_p1 = findViewById(R.id.p1);
		_p1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchPack(_PACK1);
			}
		});
		// Pack 2
		_p2 = findViewById(R.id.p2);
		_p2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchPack(_PACK2);
			}
		});
		// Pack 3
		_p9 = findViewById(R.id.p9);
		// The third view launches _PACK3, so it grants 100 jokers in the purchase listener.
		_p9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchPack(_PACK3);
			}
		});

		// Solde
		_tresor = findViewById(R.id.tresor);

		// initialise le billing
		_helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// A failed setup only changes the message label; a successful one leaves the screen
			// unchanged.
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					_mess.setText("Aucune connexion internet");
				}
			}
		});

	}

	@Override
	protected void onResume() {

		super.onResume();

		// solde
		affTresor();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After onDestroy the helper is gone, so late results are dropped. Codes the helper does
		// not handle go to the default handling.
		if (_helper == null)
			return;
		if (!_helper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Jokers are added before affTresor runs, so the refreshed balance already includes nb; for
	 * example, 3 jokers plus a 25 pack shows 28.
	 */
	private void setAchat(int nb) {

		// met a jour le joker
		_app.addJoker(nb);

		// sauve le solde
		OvhBilling mySolde = new OvhBilling(this, _app, nb);
		mySolde.execute();

		// affiche
		affTresor();

	}

	boolean verifyDeveloperPayload(Purchase p) {

		String payload = p.getDeveloperPayload();

		// The payload is only shown in the message label, and every purchase is accepted.
		_mess.setText(payload);

		return true;
	}

	// gere l'achat
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (_helper == null)
				return;

			if (result.isFailure()) {
				return;
			}

			// verifie le compte
			if (!verifyDeveloperPayload(purchase)) {
				_mess.setText("Pas de compte google");
				return;
			}

			// verifie le pack en fonction du sku
			// met a jour le compte
			if (purchase.getSku().equals(_PACK5)) {
				_helper.consumeAsync(purchase, mConsumeFinishedListener);
				setAchat(10);
			}

			if (purchase.getSku().equals(_PACK1)) {
				_helper.consumeAsync(purchase, mConsumeFinishedListener);
				setAchat(25);
			}

			if (purchase.getSku().equals(_PACK2)) {
				_helper.consumeAsync(purchase, mConsumeFinishedListener);
				setAchat(50);
			}

			if (purchase.getSku().equals(_PACK3)) {
				_helper.consumeAsync(purchase, mConsumeFinishedListener);
				setAchat(100);
			}

			affTresor();

		}
	};

	private void launchPack(String name) {

		// Message
		Toast.makeText(this, name, Toast.LENGTH_SHORT).show();

		// Appelle le PlayStore
		String payload = "";
		// Request code 10001 is the one handleActivityResult later matches. The empty payload is
		// what verifyDeveloperPayload displays.
		_helper.launchPurchaseFlow(this, name, "inapp", 10001, mPurchaseFinishedListener, payload);

	}

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (_helper == null)
				return;
			if (result.isSuccess()) {
				_mess.setText("Succes");
			} else {
				_mess.setText("Error while consuming: " + result);
			}
		}
	};

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			// Have we been disposed of in the meantime? If so, quit.
			if (_helper == null)
				return;

			if (result.isFailure()) {
				return;
			}

			// chargement de l'inventaire
			_helper.queryInventoryAsync(mGotInventoryListener);

		}

	};

	static final int RC_REQUEST = 10001;

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Exceptions from dispose are ignored so that the field is still cleared.
		if (_helper != null) {
			try {
				_helper.dispose();
			} catch (Exception ex) {
			}

		}

		_helper = null;

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void affTresor() {

		int num = _app.getJoker();

		// A balance of 0 or 1 uses the singular on one line, giving "Solde\n1 joker". A balance of
		// 2 or more moves the plural onto its own line, giving "Solde\n3\njokers".
		if (num < 2)
			_tresor.setText("Solde\n" + num + " joker");
		else
			_tresor.setText("Solde\n" + num + "\njokers");

	}

	// fond d'ecran
	private void setFond() {
		View myView = findViewById(R.id.root);
		myView.setBackground(_app.getBackground());

	}

}
