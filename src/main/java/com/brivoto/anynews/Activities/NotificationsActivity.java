package com.brivoto.anynews.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brivoto.anynews.Fragments.Notifications;
import com.brivoto.anynews.R;

/**
 * Hosts the Notifications fragment, opened from the More tab. The back arrow closes the screen.
 */
public class NotificationsActivity extends AppCompatActivity {

    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Added once; after a re-creation the fragment manager restores it itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.notifications_container, new Notifications());
            transaction.commit();
        }
    }
}
