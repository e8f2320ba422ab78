package com.brivoto.anynews.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivoto.anynews.Fragments.ParentFragment;
import com.brivoto.anynews.Pojo.NewArticlemodel;

import java.util.List;

/**
 * Pages of the swipe reader's vertical pager: one ParentFragment per article. It reads the list it
 * is given, so articles appended to it show after notifyDataSetChanged.
 */
public class ParentViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewArticlemodel> articlemodels;

    public ParentViewPagerAdapter(@NonNull FragmentManager fm, List<NewArticlemodel> articlemodels) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.articlemodels = articlemodels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ParentFragment.newInstance(articlemodels.get(position));
    }

    @Override
    public int getCount() {
        return articlemodels.size();
    }
}
