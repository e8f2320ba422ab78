/*
 * Fragment for one article page that holds a nested horizontal ViewPager of child pages for that
 * article. newInstance puts the article's title, description and image URL into the fragment
 * arguments. onCreateView rebuilds a NewArticlemodel from those arguments and passes it to a
 * ChildViewPagerAdapter. onAttach needs the host activity to implement
 * ToggleVerticalViewPagerScrolling, and each scroll of the nested pager reports its position
 * through it. The host can then react, as NewNewsFragment's trigger does by blocking the outer
 * vertical pager's touches at page 1.
 */
package com.brivoto.anynews.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivoto.anynews.Adapters.ChildViewPagerAdapter;
import com.brivoto.anynews.Pojo.NewArticlemodel;
import com.brivoto.anynews.R;

public class ParentFragment extends Fragment {

    Activity mActivity;
    ToggleVerticalViewPagerScrolling toggleScrolling;

    ViewPager nestedViewPager;
    // newInstance constructor

    public static ParentFragment newInstance(NewArticlemodel articlemodel) {

        ParentFragment parentFragment = new ParentFragment();

        // Supply the article's title, description and image url as arguments

        Bundle args = new Bundle();

        // Values go into arguments rather than fields, because the system hands the arguments back
        // when it re-creates the fragment.
        args.putString("title", articlemodel.getTitle());
        args.putString("description", articlemodel.getDescription());
        args.putString("url", articlemodel.getImageOriginal());

        parentFragment.setArguments(args);

        return parentFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_list, container, false);
        NewArticlemodel articlemodel = new NewArticlemodel();
        articlemodel.setTitle(getArguments().getString("title"));
        articlemodel.setDescription(getArguments().getString("description"));
        articlemodel.setImageOriginal(getArguments().getString("url"));
        nestedViewPager = view.findViewById(R.id.nestedViewPager);
        // The child fragment manager is used because the child pages are fragments nested inside
        // this one.
        nestedViewPager.setAdapter(new ChildViewPagerAdapter(getChildFragmentManager(), articlemodel));
        // onPageScrolled runs repeatedly during a drag, with position being the index of the
        // leftmost visible page.
        nestedViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // call the interface to activate/deactivate the scrolling
                // of the viewpager
                toggleScrolling.trigger(position);
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("ParentFragment", "onPageSelected " + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return view;
    }

    /**
     * Contract the host activity must implement; trigger receives the nested pager's current
     * leftmost page index.
     */
    public interface ToggleVerticalViewPagerScrolling{
        public void trigger(int i);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            //check if an activity
            mActivity = (Activity) context;
        }
        // If the host activity does not implement the interface, this cast fails; the original
        // error is logged, then a ClassCastException with a generic message is thrown from
        // onAttach.
        try {
            // the host activity implements the communication interface
            toggleScrolling = (ToggleVerticalViewPagerScrolling) mActivity;
        } catch (ClassCastException e) {
            Log.e("ParentFragment", e.toString());
            throw new ClassCastException("Error in retrieving data. Please try again");
        }

    }
}
