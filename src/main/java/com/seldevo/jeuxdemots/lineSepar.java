package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * The type {@code lineSepar } represents a separator line.
 * It extends to LinearLayout.
 * This object is organised in using the line_separ layout
 */

public class lineSepar extends LinearLayout {
    /**
     * None of these fields is set; the view is purely visual.
     */
    ObjApplication _app;
    int _grid, _tome;
    Context _ctx;
    LinearLayout _line;

    /**
     * Constructs a {@code lineSepar } object using the
     * line_separ layout.
     *
     * @param   contexte  is the current 'activity' {@link Context}.
     */

    public lineSepar(Context contexte){
        // Inflated straight into this view; there is no text or state.
        super(contexte);

        LayoutInflater inflater = (LayoutInflater)contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.line_separ, this, true);
    }

}
