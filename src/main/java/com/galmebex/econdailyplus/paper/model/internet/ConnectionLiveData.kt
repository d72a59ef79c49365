/*
 * Publishes connectivity changes as ConnectionModel values by listening to the system connectivity
 * broadcast only while the LiveData has active observers. onActive registers the receiver and
 * onInactive unregisters it, so the two calls must stay paired. Each broadcast that carries extras
 * is turned into a posted model.
 */
package com.galmebex.econdailyplus.paper.model.internet

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

import androidx.lifecycle.LiveData

class ConnectionLiveData(private val context: Context) : LiveData<ConnectionModel>() {

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onActive() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The three-argument registerReceiver overload with flags exists only from API 26, so
        // older devices fall back to the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else
            context.registerReceiver(networkReceiver, filter)
    }

    override fun onInactive() {
        // This runs only after a matching onActive registration; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        context.unregisterReceiver(networkReceiver)
    }

    /**
     * Built at construction, so it exists before onActive first runs, and the same instance is
     * both registered and unregistered.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val networkInfo = intent.extras!!["networkInfo"] as NetworkInfo?
                if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                    // Model types: 2 = mobile, 1 = wifi, 0 = none
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        // postValue hands the value to observers on the main thread, so it is
                        // valid from any calling thread.
                        postValue(ConnectionModel(2, true))
                    } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        // A connected network that is neither mobile nor wifi posts nothing, so
                        // observers keep the last value they saw.
                        postValue(ConnectionModel(1, true))
                    }
                } else {
                    // A missing or disconnected NetworkInfo posts type 0, not connected.
                    // Broadcasts with no extras skip this block entirely.
                    postValue(ConnectionModel(0, false))
                }
            }
        }
    }
}
