/*
 * A compound view that inflates the text_def layout into itself and shows HTML-formatted text in
 * its TextView.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextDef extends LinearLayout{

    TextView _root;

    public TextDef(final Context context){
        super(context);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = li.inflate(R.layout.text_def, this, true);
        _root = root.findViewById(R.id.root);
    }
    public void setTexte(String texte){
        // Html.fromHtml turns tags such as <b> into styled text, so the markup is rendered instead
        // of shown literally.
        _root.setText(Html.fromHtml(texte));
    }
}
