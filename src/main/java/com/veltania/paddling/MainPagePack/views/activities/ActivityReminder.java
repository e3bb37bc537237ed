/*
 * Shows the reminder screen, passes fine and coarse location permissions to
 * requestLocationPermission when created, and starts ActivityMain from jacketConfirmed. The
 * granted value handed to f is stored in GoPaddlingData.permittedLocation and routed to onGranted
 * or onDenied of a static PermissionCallback, which starts as a no-op and is replaced by each
 * requestLocationPermission call.
 */
package com.veltania.paddling.MainPagePack.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;

import d.l.a.e_2;

import i.a.f.a;

public class ActivityReminder extends AppCompatActivity {

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * Static, so it outlives any one activity and is shared by every caller; only the latest
     * caller receives each answer.
     */
    private static PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    };


    public static void requestLocationPermission( final e_2 activity, final PermissionCallback _callback ) {

        callback = _callback;

        e.g.a.b rxPermissions = new e.g.a.b( activity );
        rxPermissions.n(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION )
                .b( new i.a.e_2< Boolean >() {

            @Override
            public void c( a d ) {
                // not used
            }

            @Override
            public void f( Boolean granted ) {
                // The flag is set before the callback runs, so code the callback triggers already
                // sees the new value.
                GoPaddlingData.getInstance().permittedLocation = granted;
                if( granted ) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }

            @Override
            public void e( Throwable e ) {
                // not used
            }

            @Override
            public void a() {
                // not used
            }
        });
    }


    public void jacketConfirmed(View v) {
        // finish is called first, so this screen is removed from the back stack once ActivityMain
        // starts.
        finish();
        Intent mainIntent = new Intent( this, ActivityMain.class );
        mainIntent.putExtra( "INTENT_SOURCE", "ActivityReminder" );
        startActivity( mainIntent );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_reminder );
        // Passes the current static callback back in, so one installed by an earlier call stays in
        // place; otherwise the answer only updates the flag.
        requestLocationPermission( this, callback );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged on each resume, so returning to the screen counts as another view.
        Bundle analytics = new Bundle();
        analytics.putString( FirebaseAnalytics.Param.SCREEN_NAME, "Wear_A_Lifejacket" );
        mFirebaseAnalytics.logEvent( FirebaseAnalytics.Event.SCREEN_VIEW, analytics );
    }
}
