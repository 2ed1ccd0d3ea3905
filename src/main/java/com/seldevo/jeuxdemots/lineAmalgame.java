/*
 * A row that holds caseAmalgame cells and reports whether every one of them is taken.
 */
package com.seldevo.jeuxdemots;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class lineAmalgame extends LinearLayout {
    LinearLayout _ln;

    public lineAmalgame(Context contexte) {
        super(contexte);
        LayoutInflater infl = (LayoutInflater) contexte.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so child 0 is the inflated layout and
        // cases start at index 1.
        _ln = (LinearLayout) infl.inflate(R.layout.line_amalgame, this, true);
    }

    public void setLetter(caseAmalgame  c) {
        _ln.addView(c);
    }
    public caseAmalgame getLetter(int n) {
        return (caseAmalgame) _ln.getChildAt(n+1);
    }

    /**
     * A row with no cases returns true.
     */
    public Boolean getComplete() {
        for (int i = 1; i < _ln.getChildCount(); i++) {
            caseAmalgame cb = (caseAmalgame) _ln.getChildAt(i);
            if (! cb.getTaken()) return false;
        }
        return true;
    }
}
