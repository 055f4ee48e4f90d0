/*
 * Shows the popshadow layout full screen with no title bar, and stores the running instance in the
 * static fa, which each new onCreate overwrites.
 */
package com.calvaro.uchia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class pop extends Activity {

    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa = this;
        // Window features must be requested before setContentView, so this line has to come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.popshadow);
    }
}
