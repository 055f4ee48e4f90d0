package com.calvaro.uchia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The launcher: a grid of the nine characters; cell i opens webbie on sequence i.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Started again by pop2's Submit: the backdrop under the question closes with it.
        if (pop.fa != null)
            pop.fa.finish();

        ImageAdapter.images = new Integer[]{
                R.drawable.pic1, R.drawable.pic2, R.drawable.pic3,
                R.drawable.pic4, R.drawable.pic5, R.drawable.pic6,
                R.drawable.pic7, R.drawable.pic8, R.drawable.pic9};

        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new ImageAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // webbie's Back shows the interstitial once counter reaches 3.
                statusNonton.counter++;
                Intent intent = new Intent(getApplicationContext(), webbie.class);
                intent.putExtra("id", i);
                MainActivity.this.startActivity(intent);
            }
        });

        // Until the question is answered, the backdrop and then the question open over the grid.
        if (statusNonton.child == 0) {
            startActivity(new Intent(getApplicationContext(), pop.class));
            startActivity(new Intent(getApplicationContext(), pop2.class));
        }
    }
}
