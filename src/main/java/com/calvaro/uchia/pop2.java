/*
 * Shows a popup holding a yes/no radio choice. On submit it writes 1 or 2 into statusNonton.child
 * and then starts MainActivity. The window is resized to 90% of the screen width and 35% of the
 * height, and the prompt text changes when statusNonton.ere is 1.
 */
package com.calvaro.uchia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public class pop2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popwindow);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Button btnSubmit = findViewById(R.id.sumbit);
        final RadioButton aChild = findViewById(R.id.yes);
        final RadioButton noChild = findViewById(R.id.no);

        // Runs after setContentView because cek looks up textView in the inflated layout.
        cek();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If neither radio button is checked, child keeps whatever value it already had,
                // and MainActivity still starts.
                if(aChild.isChecked()){
                    statusNonton.child =1;
                }
                else if(noChild.isChecked()){
                    statusNonton.child=2;
                }

                pop2.this.startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // For a 1080×2340 screen this gives 972×819; the casts truncate any fraction. It is
        // applied after setContentView so the content is laid out in the smaller window.
        getWindow().setLayout((int)(width*0.9), (int)(height*0.35));
    }

    public void cek () {
        //teks Pop Up
        if (statusNonton.ere == 1 ) {
            TextView textView = findViewById(R.id.textView);
            textView.setText("Watch Ads For More Characters");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup without changing child and without starting MainActivity.
        finish();
    }
}
