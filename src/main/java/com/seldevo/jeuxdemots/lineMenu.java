package com.seldevo.jeuxdemots;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The type {@code lineMenu } represents an item of the menu.
 * It extends to LinearLayout.
 * This object is organised in using the line_menu layout
 * It sets the elements up
 */

public class lineMenu extends LinearLayout {
    ObjApplication _app;
    int _grid, _tome;
    Context _ctx;
    TextView _item;

    /**
     * Constructs a {@code lineMenu } object using the
     * line_menu layout, which holds the TextView of the item.
     *
     * @param   contexte  is the current 'activity' {@link Context}.
     * @param   a       is the current {@link ObjApplication ObjApplication} so
     *                    that to call its methods.
     * @param   texte   is the text of the item
     */

    public lineMenu(Context contexte, ObjApplication a, String texte ){
        super(contexte);
        _ctx = contexte;
        _app = a;

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.line_menu, this, true);

        // The item view whose colour setInactive changes.
        _item = root.findViewById(R.id.item);
        _item.setText(texte);
    }

    /**
     * Sets the TextView of the menu inactive
     * It sets the item colours in grey
     *
     */
    public void setInactive() {
        // Only the colour changes; the item still receives clicks.
        _item.setTextColor(Color.GRAY);
    }
}
