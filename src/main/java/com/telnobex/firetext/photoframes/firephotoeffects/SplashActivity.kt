/*
 * Shows a full-screen splash layout, then after a fixed delay tries an interstitial ad through the
 * inherited showInterstitialAdWithListener, and finishes into AppStartActivity either when the ad
 * closes or at once if none was shown. onDestroy removes the pending runnable so it cannot fire
 * after the activity is gone.
 */
package com.telnobex.firetext.photoframes.firephotoeffects

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

class SplashActivity : InterstitialAdActivity() {

    var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        // SPLASH_DELAY is 3000 ms, so the runnable runs about three seconds after onCreate.
        handler.postDelayed(splashRunnable, SPLASH_DELAY)
    }

    override fun onDestroy() {
        super.onDestroy()

        handler.removeCallbacks(splashRunnable)
    }

    var splashRunnable: Runnable = Runnable {
        // A false return means no ad was shown, so the branch below navigates immediately; a true
        // return leaves navigation to onAdClosed.
        if (!showInterstitialAdWithListener(object : AdClosedListener {
                    override fun onAdClosed() {
                        finish()
                        startActivity(Intent(this@SplashActivity, AppStartActivity::class.java))
                    }
                })) {

            finish()
            startActivity(Intent(this@SplashActivity, AppStartActivity::class.java))
        }
    }

    companion object {

        val SPLASH_DELAY: Long = 3000
    }

}
