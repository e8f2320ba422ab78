/*
 * Fragment that shows the header of the notifications screen: a title and a back arrow that passes
 * control to the host activity's back handling. onViewCreated sets an English fallback title.
 * setStaticData then replaces it with the translated label from a LanguageSelectionResponse stored
 * as JSON in shared preferences.
 */
package com.brivoto.anynews.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.google.gson.Gson;

public class Notifications extends Fragment {
    ImageView img_back;
    LanguageSelectionResponse languageSelectionResponse;
    Allsharedpreference allsharedpreference;
    TextView title;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }




    @Override
    public void onViewCreated(View theView, Bundle savedInstanceState) {
        super.onViewCreated(theView, savedInstanceState);
        allsharedpreference = new Allsharedpreference(getActivity());
        img_back = theView.findViewById(R.id.img_back);
        title = theView.findViewById(R.id.title);
        // Fallback title, which setStaticData replaces with the translated label.
        title.setText("Notifications");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is handled by the host activity, just as the system back key would be.
                getActivity().onBackPressed();
            }
        });

        setStaticData();
    }


    private void setStaticData() {
        // The "Translator" preference holds a JSON LanguageSelectionResponse. The label is taken
        // from its extras; before any is saved the fallback title stays.
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);
        // Gson returns null for a null or empty input string, so this check covers the case where
        // no translation JSON is stored.
        if (languageSelectionResponse != null) {
            title.setText(languageSelectionResponse.getExtras().getData().getNotifications());
        }
    }


}
