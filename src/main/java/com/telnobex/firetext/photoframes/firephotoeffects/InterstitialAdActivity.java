package com.telnobex.firetext.photoframes.firephotoeffects;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of every screen: loads an interstitial ad on create and shows it when a screen asks.
 */
public class InterstitialAdActivity extends AppCompatActivity {

    public interface AdClosedListener {
        void onAdClosed();
    }

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("EC7D4A2303F0A3F7A3BCD5EB6C5D7867")
                .build());
    }

    /**
     * Shows the loaded interstitial and calls the listener once it is closed, then loads the next
     * one. Returns false when none is loaded, so the caller runs its action at once.
     */
    public boolean showInterstitialAdWithListener(final AdClosedListener listener) {
        if (!interstitialAd.isLoaded())
            return false;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
                loadInterstitialAd();
            }
        });
        interstitialAd.show();
        return true;
    }
}
