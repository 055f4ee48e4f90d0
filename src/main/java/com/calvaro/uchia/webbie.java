/*
 * Shows one of nine six-page sets of bundled HTML pages in a WebView. The intent extra "id" picks
 * the set, and the Next and Prev buttons step statusNonton.posisi between pages. The same activity
 * receives the interstitial ad callbacks. statusNonton.counter2 counts every page step, so an
 * interstitial is attempted once it reaches 5, and statusNonton.counter gates another attempt when
 * leaving with back. statusNonton.kembali tells the ad callbacks whether the screen is still open,
 * so a hidden ad is reloaded only while the user stays. Failed loads are retried with growing
 * delays on a handler that onDestroy clears.
 */
package com.calvaro.uchia;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implementing the listener lets the activity register itself on the interstitial and handle each
 * load, show and hide outcome directly.
 */
public class webbie extends AppCompatActivity implements MaxAdListener{

    /**
     * Holds the intent's "id" value; 0 to 8 select a page set. Any other value makes cek and draw1
     * load nothing and leave the buttons as they were.
     */
    public int coba;

    public MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed interstitial loads and sets the backoff exponent; onAdLoaded
     * resets it to 0.
     */
    public int retryAttempt;
    // Made with the activity on the main thread, whose Looper runs the load retries; onDestroy
    // drops any still waiting.
    private final Handler retryHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because window features cannot be requested once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_webbie);

        // Cleared on entry so onAdHidden reloads the interstitial while this screen is showing;
        // onBackPressed sets it to 1 before leaving.
        statusNonton.kembali = 0;

        //for banner
        MaxAdView banner = findViewById(R.id.MaxAdView);
        banner.loadAd();

        //interstitial
        interstitialAd = new MaxInterstitialAd( "YOUR_AD_UNIT_ID", this );
        // The listener is attached before the first load so the load result reaches onAdLoaded or
        // onAdLoadFailed.
        interstitialAd.setListener( this );
        interstitialAd.loadAd();

        Button next = findViewById(R.id.butNext);
        Button prev = findViewById(R.id.butPrev);

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // counter2 grows on every step in either direction, so the ad cadence counts taps
                // rather than distance moved.
                statusNonton.counter2++;
                statusNonton.posisi++;
                TextView textView = findViewById(R.id.angka_kiri);
                // The left label is updated before draw1 so the number and the loaded page always
                // match.
                textView.setText(String.valueOf(statusNonton.posisi));

                // When an ad is ready, showInterstitial2 shows it and resets counter2 to 0. When
                // none is ready, counter2 keeps rising and every later tap tries again, e.g. 5, 6,
                // 7 until one shows.
                if (statusNonton.counter2 >= 5)
                    showInterstitial2();

                // Must run after posisi changes, because draw1 picks the page and button
                // visibility from the updated value.
                draw1();
            }
        });

        // Mirrors the Next handler except that posisi goes down; draw1 hides this button at page
        // 1, so posisi cannot drop below 1 from the UI.
        prev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                statusNonton.counter2++;
                statusNonton.posisi--;
                TextView textView = findViewById(R.id.angka_kiri);
                textView.setText(String.valueOf(statusNonton.posisi));

                if (statusNonton.counter2 >= 5)
                    showInterstitial2();

                draw1();
            }
        });


        // requireNonNull throws if the intent carries no extras at all; with extras but no "id"
        // key, getInt returns 0 and the first set opens.
        coba = Objects.requireNonNull(getIntent().getExtras()).getInt("id");
        // Called only after coba is assigned, because cek branches on it.
        cek();
    }//onCreate

    /**
     * Used on the way out. counter resets to 0 only when an ad actually shows; otherwise it stays
     * and is checked again on the next back press.
     */
    public void showInterstitial() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
            statusNonton.counter =0;
        }
        else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Used on page steps. Besides restarting the step count, it lowers counter by one, e.g. 2
     * becomes 1. That value can drop below zero, and onBackPressed clamps it back to 0.
     */
    public void showInterstitial2() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
            statusNonton.counter2 =0;
            statusNonton.counter--;
        }
        else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    //awal aplikasi dibuka, url diawal

    public void cek(){
        // Opens the first page of the chosen set and sets the right label to 6, the number of
        // pages in each set. It does not set the left label; later taps fill that in.
        final WebView webView = findViewById(R.id.activity_main_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the pages; pinch zoom stays enabled while the on-screen zoom
        // buttons are hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Resets the shared position so each opening starts on page 1 even if a previous visit
        // ended elsewhere.
        statusNonton.posisi = 1;
        Button prev = findViewById(R.id.butPrev);
        // Page 1 has no previous page, so Prev starts hidden; Next stays visible.
        prev.setVisibility(View.GONE);

        // Set n loads draw(n+1)_1.html, e.g. coba 3 loads draw4_1.html.
        if (coba == 0) {
            webView.loadUrl("file:///android_asset/draw1_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 1) {
            webView.loadUrl("file:///android_asset/draw2_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 2) {
            webView.loadUrl("file:///android_asset/draw3_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 3) {
            webView.loadUrl("file:///android_asset/draw4_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 4) {
            webView.loadUrl("file:///android_asset/draw5_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 5) {
            webView.loadUrl("file:///android_asset/draw6_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 6) {
            webView.loadUrl("file:///android_asset/draw7_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 7) {
            webView.loadUrl("file:///android_asset/draw8_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
        else if (coba == 8) {
            webView.loadUrl("file:///android_asset/draw9_1.html");
            TextView textView = findViewById(R.id.angka_kanan);
            textView.setText("6");
        }
    }

    /**
     * Loads page posisi of set coba, named draw(coba+1)_(posisi).html, and shows or hides the end
     * buttons. For example, coba 2 and posisi 4 load draw3_4.html with both buttons visible. It
     * re-reads the WebView and reapplies the same settings cek set on each call.
     */
    public void draw1(){
        final WebView webView = findViewById(R.id.activity_main_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        Button next = findViewById(R.id.butNext);
        Button prev = findViewById(R.id.butPrev);

        // A coba outside 0 to 8 matches no case, so nothing loads and the buttons keep their
        // current visibility.
        switch (coba) {
            case 0:
                // A posisi outside 1 to 6 loads no page, but the visibility checks below still
                // run.
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw1_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw1_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw1_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw1_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw1_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw1_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw2_ pages.
            case 1:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw2_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw2_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw2_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw2_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw2_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw2_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw3_ pages.
            case 2:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw3_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw3_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw3_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw3_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw3_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw3_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw4_ pages.
            case 3:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw4_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw4_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw4_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw4_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw4_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw4_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw5_ pages.
            case 4:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw5_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw5_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw5_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw5_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw5_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw5_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw6_ pages.
            case 5:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw6_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw6_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw6_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw6_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw6_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw6_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw7_ pages.
            case 6:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw7_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw7_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw7_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw7_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw7_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw7_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw8_ pages.
            case 7:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw8_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw8_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw8_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw8_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw8_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw8_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
            // Same steps as case 0, using the draw9_ pages, the last set a valid coba can select.
            case 8:
                if (statusNonton.posisi == 1) {
                    webView.loadUrl("file:///android_asset/draw9_1.html");
                } else if (statusNonton.posisi == 2) {
                    webView.loadUrl("file:///android_asset/draw9_2.html");
                } else if (statusNonton.posisi == 3) {
                    webView.loadUrl("file:///android_asset/draw9_3.html");
                } else if (statusNonton.posisi == 4) {
                    webView.loadUrl("file:///android_asset/draw9_4.html");
                } else if (statusNonton.posisi == 5) {
                    webView.loadUrl("file:///android_asset/draw9_5.html");
                } else if (statusNonton.posisi == 6) {
                    webView.loadUrl("file:///android_asset/draw9_6.html");
                }

                //set visible
                if (statusNonton.posisi == 1) {
                    prev.setVisibility(View.GONE);
                } else
                    prev.setVisibility(View.VISIBLE);

                if (statusNonton.posisi == 6) {
                    next.setVisibility(View.GONE);
                } else
                    next.setVisibility(View.VISIBLE);

                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Set before any ad shows, so when that ad is hidden after this screen has closed,
        // onAdHidden does not start another load.
        statusNonton.kembali = 1;
        // An interstitial is attempted on leaving only when counter has reached 3 or more.
        if (statusNonton.counter >= 3)
            showInterstitial();
        // Brings a counter pushed negative by showInterstitial2 back to 0, e.g. −1 becomes 0.
        if (statusNonton.counter < 0)
            statusNonton.counter = 0;
        // A carried step count of 3 or more restarts at 1, so on the next screen four more steps
        // reach 5 and trigger an ad; values 0 to 2 carry over unchanged.
        if (statusNonton.counter2 >= 3)
            statusNonton.counter2 = 1;

        finish();
        // The fade replaces the default exit animation; it is called right after finish so it
        // applies to this transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    protected void onDestroy() {
        // A closed screen keeps no load retry and no ads, which would hold it in memory.
        retryHandler.removeCallbacksAndMessages(null);
        // The interstitial and the banner are released here because this activity created both and
        // nothing else holds them.
        interstitialAd.destroy();
        ((MaxAdView) findViewById(R.id.MaxAdView)).destroy();
        // The superclass call comes after the ad cleanup so the banner is still reachable through
        // findViewById.
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load restarts the backoff, so the next failure waits 2 seconds again.
        retryAttempt = 0;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loads a fresh ad only while this screen is still open; after a back press kembali is 1
        // and no load is started.
        if ( statusNonton.kembali == 0 ) interstitialAd.loadAd();
    }

    /**
     * Required by the listener interface; a display needs no action here.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    /**
     * Required by the listener interface; clicks are not tracked.
     */
    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds
        retryAttempt++;
        // The exponent is capped at 6. Attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or
        // later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis(( long ) Math.pow(2, Math.min(6, retryAttempt)));

        // Posted on retryHandler rather than a new handler, so onDestroy can cancel any retry that
        // is still pending.
        retryHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // A retry that fails again comes back through this method with a higher
                // retryAttempt.
                interstitialAd.loadAd();
            }
        }, delayMillis );

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Interstitial ad failed to display; load the next ad.
        interstitialAd.loadAd();
    }
}
