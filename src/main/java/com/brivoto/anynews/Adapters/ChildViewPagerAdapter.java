package com.brivoto.anynews.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivoto.anynews.Fragments.ChildFragment;
import com.brivoto.anynews.Pojo.NewArticlemodel;

/**
 * The two horizontal pages of one article: page 0 shows its title and description, page 1 the
 * web page of its url. ChildFragment's button moves to page 1.
 */
public class ChildViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;
    private NewArticlemodel articlemodel;

    public ChildViewPagerAdapter(@NonNull FragmentManager fm, NewArticlemodel articlemodel) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.articlemodel = articlemodel;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return ChildFragment.newInstance(articlemodel, true);
        }
        return ChildFragment.newInstance(articlemodel, false);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
