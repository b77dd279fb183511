/*
 * A bound Android service that owns one MediaPlayer, the current track, its list and category, and
 * an optional floating overlay button. Clients reach it through LocalBinder, register
 * MusicPlayerServiceListener objects, and drive playback with play, pause, resume, stop, seek,
 * playNext and playPrevious. Each playback change is passed to every listener and shown on the
 * overlay through fabLoadData. Preparing a track runs on a single background executor, and the
 * results are posted back to the main looper. Track lists come from two HTTP POST calls made with
 * OkHttp, parsed with fastjson into MusicListItemData, and returned on the main thread through
 * LoadDataCallback.
 */
package com.velvoto.titan.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.MusicPlayerActivity;
import com.velvoto.titan.bean.MusicCategoryItem;
import com.velvoto.titan.bean.MusicListItemData;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.view.DraggableButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.protyposis.android.mediaplayer.MediaExtractor;
import net.protyposis.android.mediaplayer.MediaPlayer;
import net.protyposis.android.mediaplayer.MediaSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MusicPlayerService extends Service {

    static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 101;

    /**
     * Result of an asynchronous load. For each request, both loaders in this class call exactly
     * one of these methods, posted to the main thread.
     */
    public interface LoadDataCallback<T> {
        void onSuccess(T data);
        void onFailed(Exception e);
    }

    /**
     * requestPermission treats a granted value of 0 as permission given and only then shows the
     * overlay.
     */
    public interface PermissionCallback {
        void onResult(String action, int granted);
    }

    public interface MusicPlayerServiceHostListener {
        void onStartActivity(MusicPlayerService service, Intent intent);
    }

    /**
     * Implemented by whoever can ask the user for a permission. The service passes the
     * overlay-settings action and waits for the answer through the callback.
     */
    public interface MusicPlayerServicePermissionListener {
        void onRequestPermission(MusicPlayerService service, String action, PermissionCallback callback);
    }

    /**
     * onPlay from play(item) arrives on the main thread. The onPlay, onPause and onStop calls from
     * resume, pause and stop run on the thread that called those methods.
     */
    public interface MusicPlayerServiceListener {
        void onPlay(MusicPlayerService service, MusicListItemData item);
        void onPause(MusicPlayerService service, MusicListItemData item);
        void onStop(MusicPlayerService service, MusicListItemData item);
        void onMusicListChanged(MusicPlayerService service, ArrayList<MusicListItemData> musicListItemData);
        void onCategoryChanged(MusicPlayerService service, MusicCategoryItem category);
        void onFloatingButtonShown(MusicPlayerService service, boolean shown);
    }

    private MusicPlayerServiceHostListener hostListener;

    public MusicPlayerServiceHostListener getHostListener() {
        return hostListener;
    }

    public void setHostListener(MusicPlayerServiceHostListener hostListener) {
        this.hostListener = hostListener;
    }

    private MusicPlayerServicePermissionListener permissionListener;

    public MusicPlayerServicePermissionListener getPermissionListener() {
        return permissionListener;
    }

    public void setPermissionListener(MusicPlayerServicePermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Static list shared by every instance, built lazily by allCategories. findCategoryByType
     * reads it directly, so allCategories must have run first, which setup in onCreate does.
     */
    private static ArrayList<MusicCategoryItem> musicCategories;

    private WindowManager windowManager;
    /**
     * One player for the whole life of the service. It is reset before each play and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    // Plays are prepared one after another, in the order they were asked for.
    private static final Executor playExecutor = Executors.newSingleThreadExecutor();
    private final IBinder mBinder = new LocalBinder();

    /**
     * Root view of the overlay. It is null until first shown; after that it is hidden and shown by
     * visibility and is removed only in onDestroy.
     */
    View fab;
    private MusicCategoryItem currentCategory = null;
    private MusicListItemData currentMusic = null;
    private ArrayList<MusicListItemData> currentList = null;
    /**
     * Each event loops over this list, so listeners must not be added or removed from inside a
     * callback.
     */
    private final ArrayList<MusicPlayerServiceListener> listeners = new ArrayList<>(128);
    /**
     * Records the last cover URL loaded into the overlay.
     */
    String currentCoverUrl = null;

    public void removeListener(MusicPlayerServiceListener listener) {
        listeners.remove(listener);
    }

    public void addListener(MusicPlayerServiceListener listener) {
        listeners.add(listener);
    }

    public MusicListItemData getCurrentMusic() {
        return currentMusic;
    }

    public ArrayList<MusicListItemData> getCurrentList() {
        return currentList;
    }

    /**
     * Every listener is told at once, on the calling thread, and receives the same list reference
     * that is stored.
     */
    public void setCurrentList(ArrayList<MusicListItemData> list) {
        currentList = list;
        for (MusicPlayerServiceListener listener : listeners) {
            listener.onMusicListChanged(this, currentList);
        }
    }

    public MusicCategoryItem getCurrentCategory() {
        return currentCategory;
    }

    /**
     * Unlike setCurrentList, this tells no listener.
     */
    public void setCurrentCategory(MusicCategoryItem currentCategory) {
        this.currentCategory = currentCategory;
    }

    //通知
    private static final String NOTIFICATION_ID = "CHANNEL_ID_0";

    /**
     * Asks Android whether this app may draw over other apps, which the overlay window type needs.
     */
    boolean checkPermission() {
        return Settings.canDrawOverlays(getApplicationContext());
    }

    /**
     * Returns false when the permission is already held, so the caller can go ahead. Returns true
     * when it had to ask: the overlay then appears later from the callback, or never if no
     * permission listener is set.
     */
    boolean requestPermission() {
        if (checkPermission()) return false;

        if (permissionListener != null) {
            permissionListener.onRequestPermission(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, new PermissionCallback() {
                @Override
                public void onResult(String action, int granted) {
                    if (granted == 0) {
                        _showWindowManager(true);
                    }
                }
            });
        }

        return true;
    }

    public boolean isFloatingMusicButtonShown() {
        return fab != null && fab.getVisibility() == View.VISIBLE;
    }

    /**
     * Showing waits on the permission request. Hiding is skipped without the permission, because
     * the overlay can't have been added in that case.
     */
    public void showFloatingMusicButton(boolean show) {
        if (show) {
            if (requestPermission()) return;
            _showWindowManager(show);
        }
        else {
            if (!checkPermission()) return;
            _showWindowManager(show);
        }
    }

    /**
     * The first show builds the overlay and adds it to the window manager; later calls only change
     * its visibility. Hiding before anything was built does nothing. Every show then refreshes the
     * button icon and cover.
     */
    void _showWindowManager(boolean show){
        if (fab != null) {
            if (show) fab.setVisibility(View.VISIBLE);
            else fab.setVisibility(View.INVISIBLE);
        }
        else if (show) {
            // 获取WindowManager对象
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            // 获取屏幕尺寸
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Screen size and density set both the overlay size and where it first appears.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            // 设置按钮参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    (int)(82 * displayMetrics.density), (int)(107 * displayMetrics.density),
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.TOP | Gravity.START;
            // Gravity TOP|START makes x and y offsets from the top-left corner. The 82×107 dp size
            // becomes, at density 3, 246×321 px; on a 1080-px-wide screen x = 1080−246−20 = 814,
            // so the right edge sits 20 px from the screen edge. On a 2400-px-high screen y = 720,
            // which is 30% down.
            params.x = displayMetrics.widthPixels - params.width - 20;
            params.y = (int) (displayMetrics.heightPixels * 0.3f);


            // Inflated without a parent, because the window manager becomes the view's parent in
            // addView.
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            fab = inflater.inflate(R.layout.window_manager_layout, null);

            // A single button toggles between pause and resume, depending on the player's state.
            fab.findViewById(R.id.iv_play_btn).setOnClickListener(view ->{
                if (isPlaying()) {
                    pause();
                }
                else {
                    resume();
                }
            });

            // Closing stops playback and only hides the overlay; the view stays attached for the
            // next show.
            fab.findViewById(R.id.iv_close_btn).setOnClickListener(view -> {
                stop();
                showFloatingMusicButton(false);
            });

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
            // context.
            fab.findViewById(R.id.iv_cover).setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), MusicPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            });

            // The cover view both opens the activity and drags the overlay. The lambda captures
            // params, so each drag builds on the last position.
            DraggableButton rb = fab.findViewById(R.id.iv_cover);
            rb.setListener(new DraggableButton.DraggableButtonListener() {
                @Override
                public void onDrag(int deltaX, int deltaY) {
                    params.x += deltaX;
                    params.y += deltaY;
                    windowManager.updateViewLayout(fab, params);
                }
            });

            // Adding a TYPE_APPLICATION_OVERLAY window needs the draw-over-apps permission checked
            // above.
            windowManager.addView(fab, params);
        }

        if (show) {
            fabLoadData();
        }
    }


    /**
     * On Android O and later, registers a channel whose id, name and description are all
     * NOTIFICATION_ID; on older versions it does nothing.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = NOTIFICATION_ID;
            String description = NOTIFICATION_ID;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_ID, name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Refreshes only while the overlay is visible. When playing it shows the pause icon and loads
     * the cover with corner radius 10; otherwise it shows the play icon. It relies on currentMusic
     * being set while playing, which play ensures before starting.
     */
    void fabLoadData() {
        if (fab == null) return;

        if (fab.getVisibility() == View.GONE || fab.getVisibility() == View.INVISIBLE) return;

        if (isPlaying()) {
            ((ImageView)fab.findViewById(R.id.iv_play_btn)).setImageResource(R.mipmap.big_pause_button);
            GlideUtils.loadRoundedCornersImageView(this, currentMusic.coverUrl,
                    ((ImageView)fab.findViewById(R.id.iv_cover)), R.color.transparent, 10);
            currentCoverUrl = currentMusic.coverUrl;
        }
        else {
            ((ImageView)fab.findViewById(R.id.iv_play_btn)).setImageResource(R.mipmap.big_play_button);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills the shared category list so that findCategoryByType can run.
        setup(new LoadDataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                MusicListItemData item = currentList.get(0);
                currentMusic = item;
            }

            @Override
            public void onFailed(Exception e) {

            }
        });

        // Completion is posted to the main looper, so playNext, which touches views and listeners,
        // runs on the main thread whatever thread reported the completion.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Code that should run on the main thread goes here
                        playNext();
                    }
                });
            }
        });
    }

    protected void setup(final LoadDataCallback<Integer> callback) {
        allCategories();
    }


    /**
     * Only the player's own state counts; the overlay and listeners may lag behind until their
     * next refresh.
     */
    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    /**
     * Pausing, seeking in EXACT mode, then starting means a seek always leaves the track playing,
     * even if it was paused. Listeners are not told.
     */
    public void seek(int pos) {
        mediaPlayer.pause();
        mediaPlayer.setSeekMode(MediaPlayer.SeekMode.EXACT);
        mediaPlayer.seekTo(pos);
        mediaPlayer.start();
    }

    /**
     * Category and list are stored first, so listeners see the new list in onMusicListChanged and
     * findMusic can locate the track for next and previous.
     */
    public void play(MusicListItemData item, ArrayList<MusicListItemData> list, MusicCategoryItem category) {
        currentCategory = category;
        setCurrentList(list);
        play(item);
    }

    /**
     * currentMusic is set before the source is built. The extractor reads currentMusic.source only
     * when the player prepares, so it uses whatever track is current at that moment.
     */
    public void play(MusicListItemData item){
        currentMusic = item;
        MediaSource mediaSource = new MediaSource(){
            @Override
            public MediaExtractor getAudioExtractor() throws IOException {
                MediaExtractor mediaExtractor = new MediaExtractor();
                mediaExtractor.setDataSource(MusicPlayerService.this.currentMusic.source);
                return mediaExtractor;}
            @Override
            public MediaExtractor getVideoExtractor() throws IOException {return null;}
        };

        // The progress bar stays visible until the background prepare finishes and the main-thread
        // step hides it.
        if (fab != null) {
            fab.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }

        // The prepare and start run on playExecutor's thread, and the caller goes on at once;
        // listeners and the floating button are told on the main thread once they finish, so they
        // see the new track already started. An IOException is only logged, and listeners still get
        // onPlay.
        CompletableFuture.supplyAsync(()->{
            try {
                // Reset clears the previous track so that a new data source can be set on a player
                // already in use.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mediaSource);
                mediaPlayer.prepare();
                mediaPlayer.start();
                return true;
            } catch (IOException e) {
                Log.d(MusicPlayerService.class.getSimpleName(), e.getMessage());
                return false;
            }
        }, playExecutor).thenAccept((result) -> {
            // thenAccept runs on the executor thread, so the view and listener work is posted to
            // the main looper.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (fab != null) {
                        fab.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                    }

                    for (MusicPlayerServiceListener listener: listeners) {
                        listener.onPlay(MusicPlayerService.this, currentMusic);
                    }

                    fabLoadData();
                }
            });
        });
    }

    /**
     * Position and duration come straight from the player, in milliseconds.
     */
    public int getCurrentPosition(){
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration(){
        return mediaPlayer.getDuration();
    }

    /**
     * Returns a fraction between 0 and 1; for example, 30000 ms of 120000 ms gives 0.25. The
     * multiply by 1.0f makes this float division, so a duration of 0 gives NaN or Infinity instead
     * of an exception. Player exceptions are rethrown unchecked.
     */
    public float getCurrentPercentage() {
        try {
            return mediaPlayer.getCurrentPosition() * 1.0f / mediaPlayer.getDuration();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Finds the current track by equals in currentList and steps by offset, giving null when there
     * is no list or the track is not in it. A step past either end jumps straight to the other end
     * instead of wrapping by the remainder: in a 5-item list, index 4 with offset 1 gives 0, index
     * 0 with offset −1 gives 4, and index 4 with offset 2 also gives 0.
     */
    protected MusicListItemData findMusic(int offset) {
        int idx = currentList == null ? -1 : currentList.indexOf(currentMusic);
        if (idx == -1) return null;

        idx += offset;

        // wrap around at both ends of the list
        if (idx < 0) {
            idx = currentList.size() - 1;
        }
        else if (idx >= currentList.size()) {
            idx = 0;
        }

        if (idx >= 0 && idx < currentList.size()) {
            return currentList.get(idx);
        }

        return null;
    }

    /**
     * Listeners are told with the track that was playing; currentMusic is kept, so resume can
     * start it again.
     */
    public void stop() {
        mediaPlayer.stop();
        for (MusicPlayerServiceListener listener: listeners) {
            listener.onStop(this, currentMusic);
        }
        fabLoadData();
    }

    /**
     * If start throws IllegalStateException, for example after stop, the track is prepared again
     * from scratch through play, and listeners hear onPlay from there instead.
     */
    public void resume() {
        try {
            mediaPlayer.start();
            for (MusicPlayerServiceListener listener: listeners) {
                listener.onPlay(this, currentMusic);
            }
            fabLoadData();
        } catch (IllegalStateException e) {
            play(currentMusic);
        }
    }

    /**
     * An IllegalStateException from the player is swallowed, and in that case no onPause is sent.
     */
    public void pause() {
        try {
            mediaPlayer.pause();
            for (MusicPlayerServiceListener listener: listeners) {
                listener.onPause(this, currentMusic);
            }
            fabLoadData();
        }
        catch (IllegalStateException e) { }
    }

    /**
     * Moves on only when the next track has a different id. In a one-item list findMusic wraps
     * back to the same track, so playback ends there instead of looping. Nothing happens without a
     * current track.
     */
    public void playNext(){
        MusicListItemData next = findMusic(1);
        if (currentMusic != null &&
                next != null &&
                !next.id.equals(currentMusic.id)){
            currentMusic = next;
            play(currentMusic);
        }
    }

    /**
     * Sets currentMusic to the previous track and plays it. Does nothing when the current track is
     * not in the list.
     */
    public void playPrevious(){
        MusicListItemData previous = findMusic(-1);
        if (previous == null) return;
        currentMusic = previous;
        play(currentMusic);
    }

    /**
     * Built once. Each call returns a shallow copy, so callers may change their own list without
     * touching the shared one, but the category objects themselves are shared.
     */
    public static ArrayList<MusicCategoryItem> allCategories() {
        if (musicCategories == null) {
            musicCategories = new ArrayList<>(16);
            musicCategories.add(new MusicCategoryItem("头条", ""));
            musicCategories.add(new MusicCategoryItem("国际足球", "menu_interfb"));
            musicCategories.add(new MusicCategoryItem("国内足球", "menu_innerfb"));
            musicCategories.add(new MusicCategoryItem("NBA", "menu_nba"));
            musicCategories.add(new MusicCategoryItem("全体育", "menu_sports"));
        }
        return (ArrayList<MusicCategoryItem>)musicCategories.clone();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The overlay is removed from the window manager before the player is released, and fab is
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fab != null) {
            windowManager.removeView(fab);
            fab = null;
        }
        mediaPlayer.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * For in-process binding only: the binder hands back the service instance itself.
     */
    public class LocalBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    /**
     * Maps the server's field names onto the item. fastjson's getIntValue gives 0 for a missing
     * key, so a missing duration is 0 and a missing id becomes "0"; getString gives null for a
     * missing key.
     */
    public MusicListItemData jsonToMusicListItemData(JSONObject data) {
        MusicListItemData item = new MusicListItemData();
        item.duration = data.getIntValue("duration");
        item.durationStr = data.getString("durationStr");
        item.coverUrl = data.getString("imgurl");
        item.author = data.getString("authorname");
        item.id = String.valueOf(data.getIntValue("id"));
        item.type = data.getString("type");
        item.title = data.getString("title");
        item.dateStr = data.getString("pubDate");
        item.source = data.getString("url");
        return item;
    }

    /**
     * Linear search by type equality. It returns the shared instance, not a copy, and null when no
     * category matches.
     */
    public MusicCategoryItem findCategoryByType(String type) {
        for (int i = 0;i < musicCategories.size(); ++i) {
            if (musicCategories.get(i).getType().equals(type)) {
                return musicCategories.get(i);
            }
        }

        return null;
    }

    /**
     * Each call builds its own client, with 10-second connect and read timeouts and no retry, and
     * POSTs an empty JSON object. The news id is URL-encoded into the query string.
     */
    public void loadMusicByNewsId(String newId, final LoadDataCallback<ArrayList<MusicListItemData>> callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();


        Request request = new Request.Builder()
                .url("https://api.sports-audio.example/h5/shop/cms/get/sound?newsId=" + Uri.encode(newId))
                .post(RequestBody.create(MediaType.parse("application/json"), "{}"))
                .build();

        Call call = client.newCall(request);
        // The handler is bound to the main looper, so callbacks reach the main thread whatever
        // thread called this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle the error
                Log.e(MusicPlayerService.class.getSimpleName(), "failed to load request");

                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any failure here goes to onFailed, whether reading the body, a response that
                    // isn't a JSON object, a missing result, or a null field. The catch turns all
                    // of them into one path.
                    String responseBody = response.body().string();
                    Log.d(MusicPlayerService.class.getSimpleName(), "response string is " + responseBody);

                    JSONObject jsonObject = ((JSONObject)JSON.parse(responseBody)).getJSONObject("result");
                    MusicListItemData item = jsonToMusicListItemData(jsonObject);
                    ArrayList<MusicListItemData> list = new ArrayList<>();
                    // The list passed to onSuccess holds zero or one items.
                    if (!item.id.isEmpty()) {
                        list.add(item);
                    }

                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(list);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Handle the error
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(e);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * category must be non-null, because its type is read while the request is built. The type is
     * written with JSON.toJSONString, so quotes inside it are escaped. pageNum is fixed at 1, so
     * only the first page is fetched.
     */
    public void loadMusicList(MusicCategoryItem category, final LoadDataCallback<ArrayList<MusicListItemData>> callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();

        Request request = new Request.Builder()
                .url("https://api.sports-audio.example/h5/shop/cms/get/soundList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\n" +
                        "    \"publishdaypath\": 0,\n" +
                        "\"pageNum\": 1,\n" +
                        "    \"type\": " + JSON.toJSONString(category.getType()) + "\n" +
                        "}"))
                .build();

        Call call = client.newCall(request);
        Handler mainHandler = new Handler(Looper.getMainLooper());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle the error
                Log.e(MusicPlayerService.class.getSimpleName(), "failed to load request");

                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseBody = response.body().string();
                    Log.d(MusicPlayerService.class.getSimpleName(), "response string is " + responseBody);

                    // Reads result.content as an array. Any missing level or an element that isn't
                    // an object throws, and the catch below turns that into onFailed.
                    JSONArray jsonObject = ((JSONObject)JSON.parse(responseBody)).getJSONObject("result").getJSONArray("content");

                    ArrayList<MusicListItemData> list = new ArrayList<>(128);
                    // Items keep the server's order and are delivered as a single list once every
                    // element is parsed.
                    jsonObject.forEach(elm -> {
                        JSONObject data = (JSONObject) elm;
                        MusicListItemData item = jsonToMusicListItemData(data);
                        list.add(item);
                    });

                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(list);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Handle the error
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(e);
                            }
                        });
                    }
                }
            }
        });
    }

}
