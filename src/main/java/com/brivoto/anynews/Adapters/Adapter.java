package com.brivoto.anynews.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Pager adapter for the news tab: one page per article with its image, title, description and
 * date. It reads the list the fragment hands it, so pages appended to that list show after
 * notifyDataSetChanged. A tap opens the article in DetailedNewsActivity.
 */
public class Adapter extends PagerAdapter {

    private List<ListAllArticlesResponse.Datum> models;
    private Context context;
    private Activity activity;

    public Adapter(List<ListAllArticlesResponse.Datum> models, Context context, Activity activity) {
        this.models = models;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_news_page, container, false);

        RelativeLayout relative_layout = view.findViewById(R.id.relative_layout);
        ImageView img_article = view.findViewById(R.id.img_article);
        TextView txt_headliner = view.findViewById(R.id.txt_headliner);
        TextView txt_brief_news = view.findViewById(R.id.txt_brief_news);
        TextView txt_date = view.findViewById(R.id.txt_date);

        final ListAllArticlesResponse.Datum datum = models.get(position);

        txt_headliner.setText(datum.getTitle());
        txt_brief_news.setText(datum.getDescription());
        // Picasso refuses an empty path, so an article without an image keeps the view empty.
        if (datum.getArticleNewsImageData() != null
                && datum.getArticleNewsImageData().getImage250() != null
                && !datum.getArticleNewsImageData().getImage250().isEmpty()) {
            Picasso.with(context).load(datum.getArticleNewsImageData().getImage250()).into(img_article);
        }

        // Same date handling as the list rows: read in the default time zone, shown as
        // "MMM dd, yyyy", and the raw value when it cannot be parsed.
        Date date = null;
        String dateStr = datum.getCreatedAt();
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        if (dateStr != null) {
            try {
                date = curFormater.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd, yyyy");
        String newDateStr = date != null ? postFormater.format(date) : dateStr;
        txt_date.setText(newDateStr);

        relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article id goes through shared preferences, not the intent, as in the
                // other lists. It must be stored before the activity starts.
                SharedPrefsData.putString(activity, Constants.ArticleNewsID, datum.getArticleNewsID(), Constants.PREF_NAME);
                Intent intent = new Intent(activity, DetailedNewsActivity.class);
                activity.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
