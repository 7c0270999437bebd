/*
 * Fetches one news article through the Retrofit API service and fills the title, date, body and
 * image views of activity_news. onCreate binds the views, shows the loader and starts loadNews.
 * The callback either fills the views or hides the loader and shows the retry layout, and a tap on
 * that layout runs the same show-and-load pair again. newsCall holds the most recent call so that
 * onDestroy can cancel it.
 */
package livescore.online.cricketscores.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import livescore.online.cricketscores.R;
import livescore.online.cricketscores.d.NewsDetail;
import livescore.online.cricketscores.utilities.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One news article, by the "id" extra, in the saved language. With "flag" (opened from a
 * notification) back goes on to MainActivity.
 */
public class FullNewsActivity extends BaseActivity {

    ImageView newsImage;
    TextView titleText;
    TextView dateText;
    TextView contentText;
    /**
     * Each loadNews call reassigns this field, so onDestroy cancels whichever request was started
     * last.
     */
    private Call<NewsDetail> newsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        retryLayout.setOnClickListener(this::onRetryClick);
        showLoading();
        loadNews();
    }

    private void onRetryClick(View view) {
        showLoading();
        loadNews();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        newsImage = (ImageView) findViewById(R.id.iv_news);
        titleText = (TextView) findViewById(R.id.tv_news_title);
        dateText = (TextView) findViewById(R.id.tv_news_date);
        contentText = (TextView) findViewById(R.id.tv_news_content);
    }

    private void loadNews() {
        // Both the saved language id and the article id go into the request, and getStringExtra
        // gives null when the "id" extra is absent.
        newsCall = ApiClient.getApiService().getNewsDetail(preferences.getLanguage(), getIntent().getStringExtra("id"));
        newsCall.enqueue(new Callback<NewsDetail>() {
            @Override
            public void onResponse(Call<NewsDetail> call, Response<NewsDetail> response) {
                // A response with an error status is sent on to onFailure with a null Throwable,
                // so HTTP errors and network failures both end in the same retry view; onFailure
                // never reads t.
                if (response.isSuccessful()) {
                    hideLoading();
                    NewsDetail news = response.body();
                    // The article title is set on both the action bar and the title view.
                    setTitle(news.getTitle());
                    titleText.setText(news.getTitle());
                    dateText.setText(news.getDate());
                    contentText.setText(news.getContent());
                    Glide.with(FullNewsActivity.this).load(news.getImageUrl()).into(newsImage);
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<NewsDetail> call, Throwable t) {
                hideLoading();
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, this screen may be the app's only one.
        if (getIntent().getBooleanExtra("flag", false))
            startActivity(new Intent(this, MainActivity.class));
        // super finishes this screen after MainActivity has been started, so a single back press
        // closes the article and opens the main screen.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // So the callback does not start an image load for a destroyed activity.
        newsCall.cancel();
        super.onDestroy();
    }

    @Override
    int getLayoutResource() {
        return R.layout.activity_news;
    }
}
