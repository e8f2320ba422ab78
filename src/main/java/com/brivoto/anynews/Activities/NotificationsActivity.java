package com.brivoto.anynews.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brivoto.anynews.Fragments.Notifications;
import com.brivoto.anynews.R;

/**
 * Hosts the Notifications fragment, opened from the More tab. The fragment's own header has the
 * back arrow, which closes the screen through onBackPressed.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // Added once; after a re-creation the fragment manager restores it itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.notifications_container, new Notifications());
            transaction.commit();
        }
    }
}
