/*
 * Launch screen that shows the logo, using a tablet variant when AppUtils.isTablet holds, records
 * the "push" and "isGoToMember" extras, and posts StartMainActivityTask to run two seconds later.
 * Meanwhile a GoogleApiClient with the Location API connects in onStart and disconnects in onStop.
 * Once it is connected, a background thread asks the fused provider for the last location, waits
 * up to 30 seconds, and saves the result to the SETTING_DATA preferences as "latitude,longitude".
 * lastLocation is written from that worker thread, not the main thread.
 */
package com.galmebex.econdailyplus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.galmebex.econdailyplus.helper.AppUtils;
import com.google.android.gms.location.LastLocationRequest;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class LoginView extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public ImageView logoView;

    public GoogleApiClient apiClient;

    /**
     * Stays false unless the extras carry isGoToMember.
     */
    public boolean openMemberPage = false;
    public String pushMessage;

    // Get Location for first time...
    public Location lastLocation;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Kills the whole app process after the activity finishes, not just this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // hide title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.login_view);

        logoView = (ImageView) findViewById(R.id.logo);
        if(AppUtils.isTablet(this)) {

            logoView.setImageResource(R.drawable.logo_tablet);
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null){

            this.pushMessage = extras.getString("push");

            if(extras.containsKey("isGoToMember")) {

                this.openMemberPage = extras.getBoolean("isGoToMember");
            }
        }

        synchronized (this) {

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(LoginView.this);

            // manage callback
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);

            // add api
            Api api = LocationServices.API;
            builder.addApi(api);

            // build api client
            apiClient = builder.build();
        }

        // The Handler binds to the main thread's looper, so the task runs there after 2000 ms
        // whether or not the location lookup has finished.
        new Handler().postDelayed(new StartMainActivityTask(this), 2000);
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    public final void onStart() {
        super.onStart();

        // google service connect
        apiClient.connect();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // 停止google service
        if(apiClient.isConnected() || apiClient.isConnecting())
        {
            apiClient.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {

        // The lookup blocks for up to 30 seconds, so it runs on its own thread rather than on the
        // main thread that delivers onConnected.
        new Thread(() -> {
        // Either fine or coarse permission is enough; with neither, the thread ends without
        // touching lastLocation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            FusedLocationProviderClient locationServiceClient = LocationServices.getFusedLocationProviderClient(this);

            AtomicReference<Location> locationReference = new AtomicReference<>();
            CountDownLatch waitForResponse = new CountDownLatch(1);
            Task<Location> holder = null;

            Location location = null;
            Location result = null;
            boolean requested = true;

            try {
                // If the request throws, requested becomes false and result stays null, so
                // lastLocation is set to null below.
                holder = locationServiceClient.getLastLocation(new LastLocationRequest.Builder().build());
            } catch (Exception e) {
                requested = false;
            }

            if (requested) {

                // The listener runs on the thread that completes the task, not on this one,
                // which waits below.
                holder.addOnCompleteListener(Runnable::run, task -> {
                    locationReference.set(task.isSuccessful() ? task.getResult() : null);
                    waitForResponse.countDown();
                });

                // Block up to 30s while waiting for the location result
                boolean isInterrupted = false;

                long timeout;

                try {
                    timeout = TimeUnit.SECONDS.toNanos(30L);

                    // After an interrupt the loop retries with only the time left: interrupted 10
                    // s in, the next await gets about 20 s. A timeout leaves result null.
                    for (long endTimeNanos = System.nanoTime() + timeout; ; timeout = endTimeNanos - System
                            .nanoTime()) {
                        try {
                            if (waitForResponse.await(timeout, TimeUnit.NANOSECONDS)) {
                                result = locationReference.get();
                            }
                            break;
                        } catch (InterruptedException ignored) {
                            isInterrupted = true;
                        }
                    }
                } finally {
                    // The interrupt flag is restored once waiting ends, so the interruption is not
                    // lost for later code on this thread.
                    if (isInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            location = result;
            this.lastLocation = location;

            if (location != null) {

                SharedPreferences userInfoPreference = getSharedPreferences("SETTING_DATA", Context.MODE_PRIVATE);
                if (userInfoPreference != null) {
                    // Stored as latitude and longitude joined by a comma; for example, 12.5 and
                    // 45.25 become "12.5,45.25".
                    String curLocation = this.lastLocation.getLatitude() + "," + this
                            .lastLocation.getLongitude();
                    userInfoPreference.edit().putString("user_location_kinesis",
                            curLocation).apply();
                }
            }
        }
        }).start();
    }

    @Override
    public final void onConnectionSuspended(int i) {

        // Reconnects right away whenever the connection is suspended.
        apiClient.connect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

        int errorCode = connectionResult.getErrorCode();
    }
}
