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
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zf_2;
import com.google.android.gms.location.LastLocationRequest;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class LoginView extends Activity implements ac.i, ac.j {

    public ImageView logoView;

    public bc.z_2 apiClient;

    public boolean openMemberPage = false;
    public String pushMessage;

    // Get Location for first time...
    public Location lastLocation;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Kills the whole process after back, so no other activity of the app survives.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // hide title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.login_view);

        logoView = (ImageView) findViewById(R.id.logo);
        if(zf_2.p(this)) {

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

            ac.h_2 builder = new ac.h_2(LoginView.this);

            // manage callback
            builder.n.add(this);
            builder.o.add(this);

            // add api
            ac.e_2 api = nd.a_2.a;
            dc.u_2.j(api, "Api must not be null");
            builder.g.put(api, null);
            com.google.android.gms.internal.auth.e2_2 clientBuilder = api.a;
            dc.u_2.j(clientBuilder, "Base client builder must not be null");
            List scopes = clientBuilder.c(null);
            // The same scopes are added to both builder sets.
            builder.b.addAll(scopes);
            builder.a.addAll(scopes);

            // build api client
            apiClient = builder.a();
        }

        // Runs two seconds later on the thread that created the handler.
        new Handler().postDelayed(new UiActionRunnable(5, this), 2000);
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
        apiClient.j();
    }

    @Override
    public final void onStop() {
        super.onStop();

        // 停止google service
        if(apiClient.e())
        {
            apiClient.a();
        }
    }

    @Override
    public final void u0(Bundle bundle) {

        // Either fine or coarse permission is enough; with neither, lastLocation is left as is and
        // nothing is stored.
        if (f0.b_2.a(this, Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                f0.b_2.a(this, Manifest.permission
                        .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            fj.a_2 locationSDK = nd.a_2.b;

            bc.z_2 curApiClient = this.apiClient;

            dc.u_2.a("GoogleApiClient parameter is required.", curApiClient != null);
            dd.d_2 locationServiceClient = (dd.d_2) curApiClient.b(dd.a_2.X);

            AtomicReference<Location> locationReference = new AtomicReference<>();
            // Count 1; this latch and the reference are handed to the listener registered below.
            CountDownLatch waitForResponse = new CountDownLatch(1);
            ae.h_2 holder = new ae.h_2();

            Location location = null;
            Location result = null;
            boolean requested = true;

            try {
                locationServiceClient.z(new LastLocationRequest(Long.MAX_VALUE, 0, false, null), holder);
            } catch (Exception e) {
                // If the request cannot be issued, the result stays null and no wait happens.
                requested = false;
            }

            if (requested) {

                holder.a.m(new h6.p_2(18, locationReference, waitForResponse,
                        false));

                // Block up to 30s while waiting for the location result
                boolean isInterrupted = false;

                long timeout;

                try {
                    timeout = TimeUnit.SECONDS.toNanos(30L);

                    // The deadline is fixed once; after an interrupt only the remaining time is
                    // waited, e.g. interrupted at 12 s, about 18 s more. A timeout leaves the
                    // result null.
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
                    if (isInterrupted) {
                        // Restores the interrupt status swallowed by the retry loop.
                        Thread.currentThread().interrupt();
                    }
                }
            }

            location = result;
            this.lastLocation = location;

            // A null location leaves any earlier stored value untouched.
            if (location != null) {

                SharedPreferences userInfoPreference = getSharedPreferences("SETTING_DATA", Context.MODE_PRIVATE);
                if (userInfoPreference != null) {
                    // Stored as "latitude,longitude", e.g. "25.03,121.56".
                    String curLocation = this.lastLocation.getLatitude() + "," + this
                            .lastLocation.getLongitude();
                    userInfoPreference.edit().putString("user_location_kinesis",
                            curLocation).apply();
                }
            }
        }
    }

    @Override
    public final void h0(int i) {

        apiClient.j();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

        int errorCode = connectionResult.b;
    }
}
