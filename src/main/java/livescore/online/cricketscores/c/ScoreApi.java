/*
 * Retrofit endpoint definitions; each method returns a Call that must be executed or enqueued.
 * Paths resolve against the base URL of the Retrofit instance that creates the implementation.
 */
package livescore.online.cricketscores.c;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import livescore.online.cricketscores.d.FeedResponse;
import livescore.online.cricketscores.d.NewsDetail;
import livescore.online.cricketscores.d.Poll;

public interface ScoreApi {

    @GET("poll")
    Call<FeedResponse> getPoll();

    /**
     * The page is sent as a query string; Retrofit omits the parameter when page is null.
     */
    @GET("news/{lang_id}")
    Call<FeedResponse> getNews(@Path("lang_id") String langId,
                               @Query("page") String page);

    @GET("news/{lang_id}/{id}")
    Call<NewsDetail> getNewsDetail(@Path("lang_id") String langId,
                                   @Path("id") String id);

    /**
     * Both path segments are filled in as given, with the choice id placed before the literal vote
     * segment.
     */
    @GET("poll/{poll_id}/{id}/vote")
    Call<Poll> voteOnPoll(@Path("poll_id") String pollId,
                          @Path("id") String id);
}
