package c.m.a.d.b;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.ChapterDetails;
import com.syvifen.comic.mvvm.model.bean.Comic;
import com.syvifen.comic.mvvm.model.bean.Config;
import com.syvifen.comic.mvvm.model.bean.FinishTaskBean;
import com.syvifen.comic.mvvm.model.bean.ShortcutBean;
import com.syvifen.comic.mvvm.model.bean.Task;
import com.syvifen.comic.mvvm.model.bean.UserInfo;

import io.reactivex.Observable;
import lib.app.core.global.AppState;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

// The app's back-end service; every request names the signed-in user (header uid) and gets a Bean.
public class UnlockRequest {
    // the back end's address; App sets it from R.string.api_base_url
    public static String baseUrl;
    /**
     * One Api serves the whole process: the first UnlockRequest builds it and later ones reuse it.
     */
    private static Api shared;

    /**
     * baseUrl must be set before the first UnlockRequest is made, because Retrofit rejects a null
     * base URL. A later change to baseUrl is ignored once shared exists.
     */
    public Api api = shared != null ? shared : (shared = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("uid", String.valueOf(AppState.uid)).build()))
                    .build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api.class));

    public interface Api {
        @GET("config")
        Observable<Bean<Config>> getConfig();

        @GET("user/info")
        Observable<Bean<UserInfo>> getUserInfo();

        @GET("comic/info")
        Observable<Bean<Comic>> getComic(@Query("id") String id);

        // data: Base64 of the chapter list's JSON (BeanUtil.decode)
        @GET("comic/chapters")
        Observable<Bean<String>> getChapterList(@Query("id") String id);

        // code 200 when the user may read the chapter, 301 (pages included) when it must be paid for
        @GET("chapter/details")
        Observable<Bean<ChapterDetails>> getChapter(@Query("workId") String workId, @Query("chapterId") String chapterId);

        /**
         * num is passed through as given.
         */
        @GET("unlock/times")
        Observable<Bean<Integer>> getUnlockTimes(@Query("type") String type, @Query("num") int num);

        // data: the ad unlocks held before this one
        @POST("unlock/ad")
        Observable<Bean<Integer>> unlockByAd(@Query("chapterId") String chapterId, @Query("type") int type);

        // data: the score left
        @POST("chapter/buy")
        Observable<Bean<Integer>> buyChapter(@Query("workId") String workId, @Query("chapterId") String chapterId);

        @POST("user/autoBuy")
        Observable<Bean<String>> setAutoBuy(@Query("autoBuy") String autoBuy);

        @POST("comic/follow")
        Observable<Bean<Object>> follow(@Query("id") String id);

        /**
         * Retrofit URL-encodes the query values, so the content may hold any text.
         */
        @POST("comment")
        Observable<Bean<Object>> sendComment(@Query("comicId") String comicId, @Query("chapterId") String chapterId,
                                             @Query("content") String content);

        @GET("task/list")
        Observable<Bean<Task>> getTasks();

        @POST("task/finish")
        Observable<Bean<FinishTaskBean>> finishTask(@Query("id") String id);

        // data: the coins given
        @POST("task/ad")
        Observable<Bean<Integer>> reportTask(@Query("taskId") String taskId, @Query("type") String type);

        // state 1 claims the gift; data.tips 1 once claimed
        @POST("gift")
        Observable<Bean<ShortcutBean>> setGiftState(@Query("state") int state);

        /**
         * sex is sent as an int; nickname and sign travel as query text.
         */
        @POST("user/update")
        Observable<Bean<UserInfo>> updateProfile(@Query("nickname") String nickname, @Query("sex") int sex,
                                                 @Query("sign") String sign);

        // makes the file stored under the key the user's avatar; data: its address
        @POST("user/avatar")
        Observable<Bean<String>> setAvatar(@Query("path") String path);
    }
}
