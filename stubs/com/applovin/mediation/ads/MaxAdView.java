// Stand-in for the AppLovin MAX SDK, which no registry here serves: a banner that, once loaded,
// shows a plain placeholder, a solid strip with the word "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MaxAdView extends TextView {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void destroy() {
        setBackground(null);
        setText(null);
    }
}
