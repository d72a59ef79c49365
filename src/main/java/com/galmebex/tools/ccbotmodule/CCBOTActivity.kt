/*
 * Hosts a chat screen in one fragment container. onCreate first goes through initEdgeToEdge, which
 * performs the superclass onCreate and, on API 35 and above, turns off decor fitting and registers
 * a layout listener on the content view. On a first launch, the intent's domain, project, token
 * and user id extras are copied into a new CCBOTFragment, which is added with a back-stack entry.
 * On recreation, the restored fragment only gets a fresh BotMessageHandler.
 */
package com.galmebex.tools.ccbotmodule

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import androidx.core.view.WindowCompat
import com.galmebex.econdailyplus.R

import navigation.WebViewBackRunnable

import ccbot.BotMessageHandler

import ccbot.CCBOTFragment

import layout.ViewLayoutListener

class CCBOTActivity: AppCompatActivity(){

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Replaces the usual super.onCreate call, so it must run first in onCreate and before
     * setContentView. On API levels below 35 it returns right after that call.
     */
    fun initEdgeToEdge(bundle: Bundle?) {
        super.onCreate(bundle)
        // 設置 StatusBar Immersive-mode
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val contentView = findViewById<View>(android.R.id.content)
            contentView.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(contentView, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the container holds a CCBOTFragment, back is posted to its web view as a
     * WebViewBackRunnable instead of popping the back stack. If that web view is not found, the
     * press does nothing.
     */
    override fun onBackPressed() {
        try {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.findFragmentById(R.id.fragment)
            if (fragment is CCBOTFragment) {
                val webView = findViewById<WebView>(R.id.ccbot_webView)
                webView?.post(WebViewBackRunnable(this, fragment))
            }else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initEdgeToEdge(savedInstanceState)
        setContentView(R.layout.activity_ccbot)

        try {
            val bundle = intent.extras
            bundle?.getString("Bundle_Project")

            // After recreation the fragment manager has already restored the fragment, so adding a
            // new one would create a duplicate. Only the callback is set again.
            if (savedInstanceState != null) {
                (supportFragmentManager.findFragmentById(R.id.fragment) as? CCBOTFragment)?.let { restored ->
                    restored.callback = BotMessageHandler(this, restored)
                }
            } else bundle?.let { thatBundle ->
                val bundle_Dominant = thatBundle.getString("Bundle_Domain")
                val bundle_Project = thatBundle.getString("Bundle_Project")
                val bundle_Token = thatBundle.getString("Bundle_Token")
                val bundle_UserId = thatBundle.getString("Bundle_UserId")

                val ccbotFragment = CCBOTFragment()
                //bundle
                val args = Bundle()
                args.putString("Bundle_Domain", bundle_Dominant)
                args.putString("Bundle_Project", bundle_Project)
                args.putString("Bundle_Token", bundle_Token)
                args.putString("Bundle_UserId", bundle_UserId)
                args.putBoolean("from_member_page", false)

                ccbotFragment.setArguments(args)
                ccbotFragment.callback = BotMessageHandler(this, ccbotFragment)

                try {
                    val fragmentManager: FragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.fragment, ccbotFragment, null)
                    transaction.addToBackStack(null) // 將該事務添加到 Back Stack
                    transaction.setTransition(4097) // 轉場動畫：開啟 (TRANSIT_FRAGMENT_OPEN)
                    transaction.commit() // commit the transaction
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
