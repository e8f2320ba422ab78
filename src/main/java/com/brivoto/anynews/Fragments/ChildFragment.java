/*
 * Shows one article either as a web page or as title and description text, chosen by the flag
 * passed to newInstance. newInstance copies the article's title, description and original-image
 * address into the arguments bundle, and onCreateView reads them back to fill the layout. In text
 * mode a button moves the parent's nestedViewPager to page 1, so the host must be a ParentFragment
 * or the cast throws ClassCastException.
 */
package com.brivoto.anynews.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivoto.anynews.Pojo.NewArticlemodel;
import com.brivoto.anynews.R;

public class ChildFragment extends Fragment {

    /**
     * Create a new instance of fragment
     */
    public static ChildFragment newInstance(NewArticlemodel newArticlemodel, boolean webView) {
        // Instantiate a new fragment
        ChildFragment fragment = new ChildFragment();
        // Save the parameters
        Bundle args = new Bundle();
        args.putString("title", newArticlemodel.getTitle());
        args.putString("description", newArticlemodel.getDescription());
        // The "url" argument holds the original image address, which web mode loads into the
        // WebView.
        args.putString("url", newArticlemodel.getImageOriginal());
        args.putBoolean("isWebView", webView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child, container, false);
        RelativeLayout rl = view.findViewById(R.id.rl);
        WebView webView = view.findViewById(R.id.webView);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        Button button = view.findViewById(R.id.button);
        TextView txtDescription = view.findViewById(R.id.txtDescription);
        // getArguments() is set only by newInstance, so creating this fragment any other way
        // leaves the bundle null here.
        if (getArguments().getBoolean("isWebView")) {
            webView.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            txtDescription.setVisibility(View.GONE);
            webView.loadUrl(getArguments().getString("url"));
        } else {
            webView.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            txtDescription.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            txtTitle.setText(getArguments().getString("title"));
            txtDescription.setText(getArguments().getString("description"));
        }
        // The listener is attached in both modes, but in web mode the button is hidden, so it can
        // only be pressed in text mode.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ParentFragment) getParentFragment()).nestedViewPager.setCurrentItem(1);
            }
        });
        return view;
    }
}
