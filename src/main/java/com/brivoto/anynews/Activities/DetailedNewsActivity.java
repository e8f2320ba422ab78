/*
 * Shows one news article, picked by the article ID kept in shared preferences, and lets the user
 * like, comment on, bookmark, report and share it. onCreate binds the views, Views attaches the
 * click handlers and starts the article fetch, and setStaticData fills the labels from a
 * translation JSON held in preferences. Every server action follows one path: a builder method
 * reads the API key, user ID, session ID and article ID from SharedPrefsData into a request
 * object, Gson turns it into a JsonObject, and a Retrofit call is enqueued whose callback updates
 * views or shows a toast. Video articles pass their link to the player callback through the Link
 * field, and reports get the title and typed reason back from preferences.
 */
package com.brivoto.anynews.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Pojo.AddBookmarkResponse;
import com.brivoto.anynews.Pojo.AddCommentRequest;
import com.brivoto.anynews.Pojo.AddCommentResponse;
import com.brivoto.anynews.Pojo.AddLikeRequest;
import com.brivoto.anynews.Pojo.AddLikeResponse;
import com.brivoto.anynews.Pojo.AddbookmarkRequest;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.Pojo.ListOfCommentsRequest;
import com.brivoto.anynews.Pojo.ListOfCommentsResponse;
import com.brivoto.anynews.Pojo.ReportRequest;
import com.brivoto.anynews.Pojo.ReportResponse;
import com.brivoto.anynews.Pojo.SingleArticleRequest;
import com.brivoto.anynews.Pojo.SingleArticleResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends YouTubeBaseActivity because the YouTube player library requires a YouTubePlayerView to
 * live inside that activity type; the listener interface receives the result of
 * youtube_view.initialize.
 */
public class DetailedNewsActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{
    RecyclerView recycler_comments;
    ImageView img_close, img_article, img_like_white, img_like_red, img_comment,
            img_share, img_cancel;
    LinearLayout linear_bookmark, linear_report;
    String newDateStr;
    ProgressBar progressbar;
    TextView txtReport, txt_send, txt_headliner, txt_time, txt_brief_news, txtBookMark, txtNews;
    CommentsAdapter commentsAdapter;
    /**
     * Set only once the player has initialised successfully, so it stays null for image articles.
     */
    YouTubePlayer youTubePlayer;
    Allsharedpreference allsharedpreference;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    RelativeLayout relative_three_dots, relative_slider_red, relative_layout_comments;
    YouTubePlayerView youtube_view;
    TextInputEditText edt_description;
    /**
     * Empty until ShowNews reads a video article; it must be set before youtube_view.initialize,
     * because the init callback reads it.
     */
    String Link = "";
    EditText edt_comment;
    Button btn_report;
    TextView txtReason;
    boolean isbookmarked = false;
    /**
     * Parsed from the "Translator" preference string in setStaticData and parsed again each time
     * the report dialog opens.
     */
    LanguageSelectionResponse languageSelectionResponse;
    RelativeLayout relative_normal;
    CommonMethods commonMethods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, or the lookups return null.
        setContentView(R.layout.activity_detailed_news);
        commonMethods = new CommonMethods(this);
        allsharedpreference = new Allsharedpreference(this);
        txtReport = findViewById(R.id.txtReport);
        img_close = findViewById(R.id.img_close);
        txtBookMark = findViewById(R.id.txtBookMark);
        img_article = findViewById(R.id.img_article);
        img_like_white = findViewById(R.id.img_like_white);
        img_like_red = findViewById(R.id.img_like_red);
        img_comment = findViewById(R.id.img_comment);
        img_share = findViewById(R.id.img_share);
        relative_three_dots = findViewById(R.id.relative_three_dots);
        relative_slider_red = findViewById(R.id.relative_slider_red);
        linear_bookmark = findViewById(R.id.linear_bookmark);
        linear_report = findViewById(R.id.linear_report);
        txt_headliner = findViewById(R.id.txt_headliner);
        txt_time = findViewById(R.id.txt_time);
        txt_brief_news = findViewById(R.id.txt_brief_news);
        youtube_view = findViewById(R.id.youtubeView);
        relative_layout_comments = findViewById(R.id.relative_layout_comments);
        img_cancel = findViewById(R.id.img_cancel);
        recycler_comments = findViewById(R.id.recycler_comments);
        edt_comment = findViewById(R.id.edt_comment);
        txt_send = findViewById(R.id.txt_send);
        relative_normal = findViewById(R.id.relative_normal);
        progressbar = findViewById(R.id.progressbar);
        txtNews = findViewById(R.id.txtNews);
        // Views runs after all the lookups because its listeners and the article request use these
        // fields; setStaticData then overwrites label text with the translated strings.
        Views();
        setStaticData();
    }

    private void setStaticData() {
        // The translator JSON is assumed to be stored already; each label below comes from
        // extras.data of that single parsed object.
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);
        txtReport.setText(languageSelectionResponse.getExtras().getData().getReport());
        txtBookMark.setText(languageSelectionResponse.getExtras().getData().getBookMark());
        edt_comment.setHint(languageSelectionResponse.getExtras().getData().getWriteComments());
        txt_send.setText(languageSelectionResponse.getExtras().getData().getSend());
        txtNews.setText(languageSelectionResponse.getExtras().getData().getNews());
    }

    /**
     * Attaches every click handler and starts the article request. The three-dots and close
     * handlers swap between the collapsed menu and the red slider, so only one of the two is
     * visible at a time.
     */
    private void Views() {
        relative_three_dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_three_dots.setVisibility(View.GONE);
                relative_slider_red.setVisibility(View.VISIBLE);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_slider_red.setVisibility(View.GONE);
                relative_three_dots.setVisibility(View.VISIBLE);
            }
        });
        // Called before the like handlers are attached. Retrofit delivers the reply later on the
        // main thread, after Views has returned, so the reply can still set the like icons.
        ShowNews();
        img_like_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is swapped before the request is sent, and nothing in the Liked
                // callback changes it back. The white and the red icon both send the same add-like
                // request.
                img_like_white.setVisibility(View.GONE);
                img_like_red.setVisibility(View.VISIBLE);
                Liked();
            }
        });
        img_like_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_like_red.setVisibility(View.GONE);
                img_like_white.setVisibility(View.VISIBLE);
                Liked();
            }
        });
        img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment panel is shown at once, and the list fills in only when the reply
                // arrives. Each tap fetches the list again.
                ShowAllComments();
                relative_layout_comments.setVisibility(View.VISIBLE);
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, so it does not stay open over a panel that has
                // gone.
                commonMethods.hideSoftKeyboard();
                relative_layout_comments.setVisibility(View.GONE);
            }
        });
        txt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length string is rejected; a comment of spaces alone still reaches
                // postcomment.
                if (edt_comment.getText().toString().length() == 0) {
                    Toast.makeText(DetailedNewsActivity.this, "Comment cannot be empty", Toast.LENGTH_SHORT).show();
                } else {
                    postcomment();
                }

            }
        });
        linear_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportPopup();
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed line of text through the system chooser flow; nothing from the
                // article is added.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Checkout Any News App ");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        linear_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bookmark();
            }
        });
        TooltipCompat.setTooltipText(img_share, "Share News");

        // The Telugu language preference gives the headline its own text style; any other language
        // keeps the layout's style.
        if (SharedPrefsData.getString(getApplicationContext(), Constants.Lang, Constants.PREF_NAME).equals("Telugu")) {
            txt_headliner.setTextAppearance(getApplicationContext(), R.style.TextStyle100);
        }
    }

    /**
     * Toasts the server's status text when success is true and its msg when it is false. A non-2xx
     * HTTP reply shows nothing.
     */
    private void Bookmark() {
        JsonObject jsonObject = Marks();

        Call<AddBookmarkResponse> responseCall = RestApiClient.getClient().create(APIService.class).mark(jsonObject);
        // The try only covers exceptions thrown while enqueueing; network errors arrive in
        // onFailure instead.
        try {
            responseCall.enqueue(new Callback<AddBookmarkResponse>() {
                @Override
                public void onResponse(Call<AddBookmarkResponse> call, Response<AddBookmarkResponse> response) {
                    if (response.isSuccessful()) {
                        AddBookmarkResponse addBookmarkResponse = response.body();
                        if (addBookmarkResponse.getSuccess()) {
                            Toast.makeText(getApplicationContext(), addBookmarkResponse.getExtras().getStatus(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), addBookmarkResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddBookmarkResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for the first 30 comments and builds a new adapter from each reply rather than updating
     * the old one.
     */
    private void ShowAllComments() {
        JsonObject jsonObject = allcomments();

        Call<ListOfCommentsResponse> responseCall = RestApiClient.getClient().create(APIService.class).listofComments(jsonObject);
        try {
            responseCall.enqueue(new Callback<ListOfCommentsResponse>() {
                @Override
                public void onResponse(Call<ListOfCommentsResponse> call, Response<ListOfCommentsResponse> response) {
                    if (response.isSuccessful()) {
                        ListOfCommentsResponse listOfCommentsResponse = response.body();
                        if (listOfCommentsResponse.getSuccess()) {
                            commentsAdapter = new CommentsAdapter(getApplicationContext(), listOfCommentsResponse);
                            // reverseLayout is true, so list index 0 is drawn at the bottom: with
                            // three comments, data item 0 sits lowest and item 2 sits at the top.
                            recycler_comments.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, true));
                            recycler_comments.setAdapter(commentsAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), listOfCommentsResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ListOfCommentsResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the report built by reported(), which takes the title saved by ShowNews and the reason
     * saved by the dialog button.
     */
    private void report() {
        JsonObject jsonObject = reported();

        Call<ReportResponse> responseCall = RestApiClient.getClient().create(APIService.class).report(jsonObject);
        try {
            responseCall.enqueue(new Callback<ReportResponse>() {
                @Override
                public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                    if (response.isSuccessful()) {
                        ReportResponse reportResponse = response.body();
                        if (reportResponse.getSuccess()) {
                            // Uses the alertDialog field set by ReportPopup, so this reply belongs
                            // to the most recently created dialog.
                            alertDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Reported ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), reportResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReportResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the current text of edt_comment; on success the comment list is fetched again, the
     * field is cleared and the keyboard is hidden.
     */
    private void postcomment() {
        JsonObject jsonObject = Comment();
        Call<AddCommentResponse> responseCall = RestApiClient.getClient().create(APIService.class).comment(jsonObject);
        try {
            responseCall.enqueue(new Callback<AddCommentResponse>() {
                @Override
                public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                    if (response.isSuccessful()) {
                        AddCommentResponse addCommentResponse = response.body();
                        if (addCommentResponse.getSuccess()) {
                            // The list is reloaded from the server rather than having the new
                            // comment appended locally, so what shows matches the server's order
                            // and limit.
                            ShowAllComments();
                            Toast.makeText(getApplicationContext(), "Comment added successfully", Toast.LENGTH_SHORT).show();
                            edt_comment.setText("");
                            commonMethods.hideSoftKeyboard();
                        } else {
                            Toast.makeText(getApplicationContext(), addCommentResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the like request; a successful reply is silent, and only a false success flag or a
     * network error produces a toast.
     */
    private void Liked() {
        JsonObject jsonObject = Likes();

        Call<AddLikeResponse> responseCall = RestApiClient.getClient().create(APIService.class).addLike(jsonObject);
        try {
            responseCall.enqueue(new Callback<AddLikeResponse>() {
                @Override
                public void onResponse(Call<AddLikeResponse> call, Response<AddLikeResponse> response) {
                    if (response.isSuccessful()) {
                        AddLikeResponse addLikeResponse = response.body();
                        if (!addLikeResponse.getSuccess()) {
                            Toast.makeText(getApplicationContext(), addLikeResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddLikeResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the article for the stored ID and fills the screen. relative_normal becomes visible
     * only on the success branch, so a failure leaves just the hidden progress bar and a toast.
     */
    private void ShowNews() {
        JsonObject jsonObject = Articles();

        Call<SingleArticleResponse> responseCall = RestApiClient.getClient().create(APIService.class).Single(jsonObject);
        try {
            responseCall.enqueue(new Callback<SingleArticleResponse>() {
                @Override
                public void onResponse(Call<SingleArticleResponse> call, Response<SingleArticleResponse> response) {
                    if (response.isSuccessful()) {
                        SingleArticleResponse singleArticleResponse = response.body();
                        if (singleArticleResponse.getSuccess()) {
                            // The spinner is hidden on the success, refusal and HTTP error
                            // branches and in onFailure, so every completed reply ends the loading
                            // state.
                            progressbar.setVisibility(View.GONE);
                            // The title is saved to preferences because reported() reads it from
                            // there, not from the view.
                            SharedPrefsData.putString(getApplicationContext(), Constants.Title, singleArticleResponse.getExtras().getData().getTitle(), Constants.PREF_NAME);
                            // Only the liked case changes the icons; when the article is not
                            // liked, the icons keep their layout defaults.
                            if (singleArticleResponse.getExtras().getData().getLikeStatus()) {
                                img_like_red.setVisibility(View.VISIBLE);
                                img_like_white.setVisibility(View.GONE);
                            }
                            // Article type 1 shows the image with Picasso; any other value is
                            // treated as a video, which hides the image and initialises the
                            // player.
                            if(singleArticleResponse.getExtras().getData().getArticleType() == 1){
                            Picasso.with(getApplicationContext())
                                    .load(singleArticleResponse.getExtras().getData().getArticleNewsImageData().getImageOriginal())
                                    .into(img_article);
                            }
                            else{
                                // Link must be assigned before initialize, since
                                // onInitializationSuccess reads it.
                                Link = singleArticleResponse.getExtras().getData().getArticleNewsYouTubeLink();
                                img_article.setVisibility(View.GONE);
                                youtube_view.setVisibility(View.VISIBLE);
                                // Initialisation is asynchronous; the result arrives in
                                // onInitializationSuccess or onInitializationFailure on this
                                // activity.
                                youtube_view.initialize("YOUR_YOUTUBE_API_KEY", DetailedNewsActivity.this);
                            }

                            txt_headliner.setText(singleArticleResponse.getExtras().getData().getTitle());
                            txt_brief_news.setText(singleArticleResponse.getExtras().getData().getDescription());
                            // The creation time is passed through
                            // CommonMethods.getHrsFormatfromDate before display.
                            txt_time.setText(commonMethods.getHrsFormatfromDate( singleArticleResponse.getExtras().getData().getCreatedAt()));
                             relative_normal.setVisibility(View.VISIBLE);
                        } else {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), singleArticleResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SingleArticleResponse> call, Throwable t) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the single-article request. All four values are read from preferences at call time,
     * so the article shown is whichever ID was stored last.
     */
    private JsonObject Articles() {
        SingleArticleRequest singleArticleRequest = new SingleArticleRequest();
        singleArticleRequest.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        singleArticleRequest.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        singleArticleRequest.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        singleArticleRequest.setArticleNewsID(SharedPrefsData.getString(getApplicationContext(), Constants.ArticleNewsID, Constants.PREF_NAME));
        return new Gson().toJsonTree(singleArticleRequest).getAsJsonObject();
    }

    /**
     * Same four fields as the article request; the server reply decides the like state.
     */
    private JsonObject Likes() {
        AddLikeRequest addLikeRequest = new AddLikeRequest();
        addLikeRequest.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        addLikeRequest.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        addLikeRequest.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        addLikeRequest.setArticleNewsID(SharedPrefsData.getString(getApplicationContext(), Constants.ArticleNewsID, Constants.PREF_NAME));
        return new Gson().toJsonTree(addLikeRequest).getAsJsonObject();
    }

    /**
     * Adds the comment text as it stands when the send button is tapped, next to the usual four
     * identity fields.
     */
    private JsonObject Comment() {
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        addCommentRequest.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        addCommentRequest.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        addCommentRequest.setArticleNewsID(SharedPrefsData.getString(getApplicationContext(), Constants.ArticleNewsID, Constants.PREF_NAME));
        addCommentRequest.setComment(edt_comment.getText().toString());
        return new Gson().toJsonTree(addCommentRequest).getAsJsonObject();
    }

    /**
     * Besides the identity fields, this takes the Title written by ShowNews and the Description
     * written by the report button. Both keys must be written before this runs, or the request
     * carries whatever values were stored earlier.
     */
    private JsonObject reported() {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        reportRequest.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        reportRequest.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        reportRequest.setArticleNewsID(SharedPrefsData.getString(getApplicationContext(), Constants.ArticleNewsID, Constants.PREF_NAME));
        reportRequest.setTitle(SharedPrefsData.getString(getApplicationContext(), Constants.Title, Constants.PREF_NAME));
        reportRequest.setDescription(SharedPrefsData.getString(getApplicationContext(), Constants.Description, Constants.PREF_NAME));
        return new Gson().toJsonTree(reportRequest).getAsJsonObject();
    }

    /**
     * Limit 30 with skip 0 asks only for the first page; no other code changes skip, so more
     * comments than that are never requested.
     */
    private JsonObject allcomments() {
        ListOfCommentsRequest listOfCommentsRequest = new ListOfCommentsRequest();
        listOfCommentsRequest.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        listOfCommentsRequest.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        listOfCommentsRequest.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        listOfCommentsRequest.setArticleNewsID(SharedPrefsData.getString(getApplicationContext(), Constants.ArticleNewsID, Constants.PREF_NAME));
        listOfCommentsRequest.setLimit(30);
        listOfCommentsRequest.setSkip(0);
        return new Gson().toJsonTree(listOfCommentsRequest).getAsJsonObject();
    }

    private JsonObject Marks() {
        AddbookmarkRequest addbookmarkRequest = new AddbookmarkRequest();
        addbookmarkRequest.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        addbookmarkRequest.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        addbookmarkRequest.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        addbookmarkRequest.setArticleNewsID(SharedPrefsData.getString(getApplicationContext(), Constants.ArticleNewsID, Constants.PREF_NAME));
        return new Gson().toJsonTree(addbookmarkRequest).getAsJsonObject();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        this.youTubePlayer = youTubePlayer;
       /*
        To play any video directly.
       */
        youTubePlayer.loadVideo(Link.split("=")[1]);

        // The chromeless style shows the video without the player's own controls.
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    /**
     * Holds the whole comments response and reads items straight from extras.data, so the item
     * count and the content always come from the same reply.
     */
    private class CommentsAdapter extends RecyclerView.Adapter {
        Context context;
        ListOfCommentsResponse listOfCommentsResponse;

        public CommentsAdapter(Context context, ListOfCommentsResponse listOfCommentsResponse) {
            this.context = context;
            this.listOfCommentsResponse = listOfCommentsResponse;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_comment, null);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final TextViewHolder textViewHolder = (TextViewHolder) holder;
            // Binds by position into extras.data; position runs from 0 to getItemCount minus one.
            textViewHolder.txt_comment.setText(listOfCommentsResponse.getExtras().getData().get(position).getComment());
            // A user picture is loaded only when the comment has user image data.
            if(listOfCommentsResponse.getExtras().getData().get(position).getUserImageData() !=null){
            Picasso.with(getApplicationContext())
                    .load(listOfCommentsResponse.getExtras().getData().get(position).getUserImageData().getImageOriginal())
                    .into(textViewHolder.img_pic_comment);
            }

        }

        @Override
        public int getItemCount() {
            // The count is the size of the data list, so an empty list shows no rows.
            return listOfCommentsResponse.getExtras().getData().size();
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            /**
             * Only txt_comment and img_pic_comment are looked up; the other fields are never
             * assigned here.
             */
            TextView txt_headliner, txt_category, multipliedPrice, txt_comment;
            RelativeLayout relative_layout;
            ImageView img_pic_comment;

            public TextViewHolder(View itemView) {
                super(itemView);
                txt_comment = itemView.findViewById(R.id.txt_comment);
                img_pic_comment = itemView.findViewById(R.id.img_pic_comment);
            }
        }
    }

    /**
     * Builds a new dialog on each tap and rereads the translator JSON for its labels. The created
     * dialog is kept in alertDialog so the button handler and the report callback can close it.
     */
    private void ReportPopup() {
        dialogBuilder = new AlertDialog.Builder(this);
        final View reportPopupView = getLayoutInflater().inflate(R.layout.layout_add_contacts, null);
        dialogBuilder.setView(reportPopupView);
        btn_report = reportPopupView.findViewById(R.id.btn_report);
        edt_description = reportPopupView.findViewById(R.id.edt_description);
        txtReason = reportPopupView.findViewById(R.id.txtReason);
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);
        txtReason.setText(languageSelectionResponse.getExtras().getData().getPleaseletusknow());
        btn_report.setText(languageSelectionResponse.getExtras().getData().getReport());
        edt_description.setHint(languageSelectionResponse.getExtras().getData().getNewsDescription());
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason needs at least 5 characters: "spam" has 4 and is rejected with a
                // toast, while "spam!" has 5 and is sent.
                if (edt_description.getText().toString().length() >= 5) {
                    // The reason is stored in preferences before report() is called, because
                    // reported() builds the request from that key, not from the text field.
                    SharedPrefsData.putString(getApplicationContext(), Constants.Description, edt_description.getText().toString(), Constants.PREF_NAME);
                    report();
                    // The dialog closes right after the request is enqueued, before any reply; the
                    // success callback dismisses it again.
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(DetailedNewsActivity.this, "Please elabotare the reason to provide us to bring out the quality news ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The field must be assigned before the dialog is shown, since the button handler and the
        // report callback dismiss it through this field.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
