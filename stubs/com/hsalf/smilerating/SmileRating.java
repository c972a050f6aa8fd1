/*
 * Stand-in for the SmileyRating library's SmileRating widget, which no package registry serves.
 * Written from this app's callers only: the customer picks one of five smileys on a SeekBar
 * (positions 0-4); setSelectedSmile takes a position and getRating gives the rating 1-5.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SmileRating extends SeekBar {

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(4);
    }

    /** Selects smiley 0 (worst) to 4 (best). */
    public void setSelectedSmile(int smile) {
        setProgress(smile);
    }

    /** The rating of the selected smiley, 1 to 5. */
    public int getRating() {
        return getProgress() + 1;
    }
}
