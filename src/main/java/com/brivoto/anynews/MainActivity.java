/*
 * Hosts the app's main screen, where bottom navigation taps swap one fragment at a time into
 * frame_container, starting with HPageActivty on a fresh launch. The tab titles come from JSON
 * stored in shared preferences under "Translator". Gson parses it into a LanguageSelectionResponse
 * in onCreate and again in onLanguageChange. The activity is also the callback target for
 * NewsFragment and MoreFragment: uncheckBottumNav clears the highlighted tab, and the next tap
 * makes the tabs checkable again. Pressing back on any tab other than news returns to news first.
 */
package com.brivoto.anynews;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivoto.anynews.Fragments.BookmarksFragment;
import com.brivoto.anynews.Fragments.HPageActivty;
import com.brivoto.anynews.Fragments.MoreFragment;
import com.brivoto.anynews.Fragments.NewsFragment;
import com.brivoto.anynews.Fragments.PostNewsFragment;
import com.brivoto.anynews.Fragments.SearchFragment;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

public class MainActivity extends AppCompatActivity implements NewsFragment.FragmentListener, MoreFragment.BottomNavChange {
    BottomNavigationView bottomNavigationView;
    Allsharedpreference allsharedpreference;
    LanguageSelectionResponse languageSelectionResponse;

    /**
     * Holds the elapsedRealtime of the last accepted tap, so with a start of 0 the first tap
     * passes unless the device booted under two seconds earlier.
     */
    private long mLastClickTime = 0;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // This runs before the time check, so even a rejected tap undoes uncheckBottumNav.
            bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            // Ignore taps that come within two seconds of the previous one
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return false;
            }
            // Only accepted taps reset the window: with taps at 0, 1500 and 2500 ms, the 1500 tap
            // is dropped and the 2500 tap is accepted, since 2500 - 0 is at least 2000.
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (item.getItemId()) {
                case R.id.navigation_news: {
                    // Each tap builds a new fragment, so choosing a tab again discards the state
                    // of the fragment it replaces.
                    loadFragment(new HPageActivty());

                    return true;
                }
                case R.id.navigation_post_news: {
                    loadFragment(new PostNewsFragment());

                    return true;
                }
                case R.id.nav_search: {
                    loadFragment(new SearchFragment());

                    return true;
                }
                case R.id.nav_bookmark: {
                    loadFragment(new BookmarksFragment());
                    return true;
                }

                case R.id.nav_more: {
                    loadFragment(new MoreFragment());
                    return true;
                }
            }
            // Returning false for an unlisted id leaves that item unselected.
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        allsharedpreference = new Allsharedpreference(MainActivity.this);
        bottomNavigationView = findViewById(R.id.bottom_nav_view);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A recreated activity gets back the tab it showed from its saved state.
        if (savedInstanceState == null) {
            HPageActivty newsFragment = new HPageActivty();
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,newsFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Each of the five items takes its matching field from extras.data of the parsed response.
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);
        bottomNavigationView.getMenu().findItem(R.id.navigation_news)
                .setTitle(languageSelectionResponse.getExtras().getData().getNews());
        bottomNavigationView.getMenu().findItem(R.id.nav_search)
                .setTitle(languageSelectionResponse.getExtras().getData().getSearch());
        bottomNavigationView.getMenu().findItem(R.id.navigation_post_news)
                .setTitle(languageSelectionResponse.getExtras().getData().getPostNews());
        bottomNavigationView.getMenu().findItem(R.id.nav_bookmark)
                .setTitle(languageSelectionResponse.getExtras().getData().getBookMark());
        bottomNavigationView.getMenu().findItem(R.id.nav_more)
                .setTitle(languageSelectionResponse.getExtras().getData().getMore());
    }

    @Override
    public void onBackPressed() {
        // setSelectedItemId goes through the same listener, so it loads HPageActivty only if the
        // last accepted tap was at least two seconds ago.
        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_news) {
            super.onBackPressed();
        } else {
            bottomNavigationView.setSelectedItemId(R.id.navigation_news);
        }
    }

    /**
     * replace removes whatever fragment the container held, and no back stack entry is added, so
     * onBackPressed alone decides what back does. commitAllowingStateLoss lets the commit happen
     * after the state is saved without throwing.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void uncheckBottumNav() {

        // This makes menu group 0 uncheckable, so no tab shows as selected until the listener
        // re-enables it on the next tap.
        bottomNavigationView.getMenu().setGroupCheckable(0, false, true);


    }

    @Override
    public void onLanguageChange() {
        // This re-reads the preference so the titles follow the most recently stored translation,
        // then shows a fixed English toast.
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);
        Toast.makeText(this, "Language Changed", Toast.LENGTH_SHORT).show();
        bottomNavigationView.getMenu().findItem(R.id.navigation_news)
                .setTitle(languageSelectionResponse.getExtras().getData().getNews());
        bottomNavigationView.getMenu().findItem(R.id.nav_search)
                .setTitle(languageSelectionResponse.getExtras().getData().getSearch());
        bottomNavigationView.getMenu().findItem(R.id.navigation_post_news)
                .setTitle(languageSelectionResponse.getExtras().getData().getPostNews());
        bottomNavigationView.getMenu().findItem(R.id.nav_bookmark)
                .setTitle(languageSelectionResponse.getExtras().getData().getBookMark());
        bottomNavigationView.getMenu().findItem(R.id.nav_more)
                .setTitle(languageSelectionResponse.getExtras().getData().getMore());


    }
}
