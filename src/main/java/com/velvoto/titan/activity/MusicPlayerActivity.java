/*
 * Full-screen player screen that binds to MusicPlayerService, shows its current track, play state
 * and queue size, and sends button and seek-bar input back to it. Once the binding connects, the
 * activity registers itself as the listener, renders through loadData and handles the launch
 * intent's auto-play extras; later intents arrive through onNewIntent. Every handler checks
 * musicPlayerService for null because input can arrive before the connection or after a
 * disconnection. A TimerUtil callback refreshes the elapsed time and seek position while playing;
 * it is started in onCreate and onResume and stopped in onPause and onDestroy. shouldShowFAB
 * decides whether leaving the screen turns the service's floating button back on.
 */
package com.velvoto.titan.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.MusicCategoryItem;
import com.velvoto.titan.bean.MusicListItemData;
import com.velvoto.titan.service.MusicPlayerService;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.TimerUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MusicPlayerActivity extends BaseNonPercentActivity implements MusicPlayerService.MusicPlayerServiceListener {
    /**
     * Intent extra holding a news id whose tracks are loaded and played from the first one.
     */
    public static final String KEY_AUTO_PLAY_MUSIC = "auto_play_music";
    /**
     * Intent extra holding a category type string; it wins over KEY_AUTO_PLAY_MUSIC when both are
     * set.
     */
    public static final String KEY_AUTO_PLAY_CATEGORY = "auto_play_category";

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null until binding
     * completes.
     */
    private MusicPlayerService musicPlayerService;
    private ServiceConnection musicPlayerServiceConnection;
    TimerUtil progressTimer = null;
    /**
     * Reset to true in onResume and cleared only when MusicListActivity is opened, so onPause does
     * not bring the floating button back while that screen takes over.
     */
    boolean shouldShowFAB = true;
    /**
     * Last track rendered by loadData; its id is compared so that title, cover, author and
     * duration views are redrawn only when the track changes.
     */
    MusicListItemData currentMusic = null;

    /**
     * Starts auto-play from the intent: a category string loads that category's list, otherwise a
     * news id loads its tracks, and the first item is played with the whole list as the queue.
     * With no bound service it does nothing, which is why onServiceConnected calls it again with
     * the launch intent. Empty results and load failures are ignored.
     */
    void processIntent(Intent intent) {
        if (musicPlayerService == null) {
            return;
        }
        String categoryStr = intent.getStringExtra(KEY_AUTO_PLAY_CATEGORY);
        String newsId = intent.getStringExtra(KEY_AUTO_PLAY_MUSIC);
        if (categoryStr != null) {
            // An unknown type gives null, and nothing is loaded.
            MusicCategoryItem category = musicPlayerService.findCategoryByType(categoryStr);
            if (category != null) {
                musicPlayerService.loadMusicList(category, new MusicPlayerService.LoadDataCallback<ArrayList<MusicListItemData>>() {
                    @Override
                    public void onSuccess(ArrayList<MusicListItemData> musicListItemData) {
                        if (musicListItemData != null && !musicListItemData.isEmpty()) {
                            musicPlayerService.play(musicListItemData.get(0), musicListItemData, category);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {

                    }
                });
            }
        } else if (newsId != null) {
            musicPlayerService.loadMusicByNewsId(newsId, new MusicPlayerService.LoadDataCallback<ArrayList<MusicListItemData>>() {
                @Override
                public void onSuccess(ArrayList<MusicListItemData> musicListItemData) {
                    if (musicListItemData != null) {
                        if (!musicListItemData.isEmpty()) {
                            // News-based lists are played with no category.
                            musicPlayerService.play(musicListItemData.get(0), musicListItemData, null);
                        }
                    }

                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the launch intent afterwards.
        processIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        // Held as final so the anonymous connection can process it once the service is ready.
        final Intent intent = getIntent();

        shouldShowFAB = true;
        musicPlayerServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                musicPlayerService = ((MusicPlayerService.LocalBinder) service).getService();
                // onResume runs before this and skips registration while the service is still
                // null, so the listener is added here too.
                musicPlayerService.addListener(MusicPlayerActivity.this);
                musicPlayerService.getCurrentMusic();
                loadData(musicPlayerService);
                // The floating button stays hidden while this full player is visible.
                musicPlayerService.showFloatingMusicButton(false);

                processIntent(intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // With the connection cleared, onDestroy skips unbindService.
                musicPlayerServiceConnection = null;
                musicPlayerService = null;
            }
        };
        Intent serviceIntent = new Intent(this, MusicPlayerService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(serviceIntent, musicPlayerServiceConnection, Service.BIND_AUTO_CREATE);

        ImageView iv_down = (ImageView)findViewById(R.id.iv_down);
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView iv_prev_btn = (ImageView)findViewById(R.id.iv_prev_btn);
        iv_prev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPlayerService != null) {
                    musicPlayerService.playPrevious();
                }
            }
        });

        ImageView iv_play_btn = (ImageView)findViewById(R.id.iv_play_btn);
        iv_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPlayerService != null) {
                    if (musicPlayerService.isPlaying()) {
                        musicPlayerService.pause();
                    } else {
                        musicPlayerService.resume();
                    }
                }
            }
        });

        ImageView iv_next_btn = (ImageView)findViewById(R.id.iv_next_btn);
        iv_next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPlayerService != null) {
                    musicPlayerService.playNext();
                }
            }
        });

        ImageView iv_more_btn = (ImageView)findViewById(R.id.iv_more_btn);
        iv_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContextUtil.getContext(), MusicListActivity.class);
                MusicPlayerActivity.this.startActivity(intent);
                // Stops onPause from showing the floating button when the list screen covers this
                // one.
                shouldShowFAB = false;
            }
        });

        final SeekBar sb = (SeekBar)findViewById(R.id.seek_bar);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the timer's setProgress calls report fromUser as false, so
                // they do not seek again.
                if (fromUser) {
                    if (musicPlayerService != null) {
                        // Scales the bar position to the track duration, e.g. a duration of 200000
                        // with progress 25 of max 100 seeks to 50000.
                        musicPlayerService.seek((int) ((musicPlayerService.getDuration() * progress * 1.0f) / seekBar.getMax()));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        progressTimer = new TimerUtil();
        progressTimer.setTimerCallback(new TimerUtil.TimerCallback() {
            @Override
            public void action() {
                if (musicPlayerService != null) {
                    // While paused, the time label and bar keep their last values.
                    if (musicPlayerService.isPlaying()) {
                        int currentPosition = musicPlayerService.getCurrentPosition();
                        float per = musicPlayerService.getCurrentPercentage();
                        ((TextView)findViewById(R.id.tv_played_time)).setText(getDurationStr(currentPosition / 1000));
                        // The percentage is read as a fraction of the bar's max, e.g. 0.5 with max
                        // 100 sets progress 50.
                        sb.setProgress((int) (musicPlayerService.getCurrentPercentage() * sb.getMax()));
                    }
                }
            }
        });
        progressTimer.startTimer(1000, 0);
    }

    /**
     * Formats a count of seconds as mm:ss with both fields zero-padded; whole hours drop out
     * through the % 60 on minutes, e.g. 3725 gives 62 minutes, then 2, and 5 seconds, so "02:05".
     */
    String getDurationStr(int duration) {
        int minutes = ((duration / 60) % 60);
        int seconds = (duration % 60);
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds >= 10 ? "" : "0") + seconds;
    }

    /**
     * Renders the service's current track and returns early when there is none, leaving the views
     * as they were. The play button shows the pause icon only while playing. Track details are
     * redrawn only when the id differs from currentMusic. Previous, next and more buttons appear
     * only for a queue of two or more tracks.
     */
    protected void loadData(MusicPlayerService player) {
        MusicListItemData musicListItemData = musicPlayerService.getCurrentMusic();
        if (musicListItemData == null) {
            return;
        }

        if (musicPlayerService != null && musicPlayerService.isPlaying()) {
            ((ImageView) findViewById(R.id.iv_play_btn)).setImageResource(R.mipmap.big_pause_button);
        } else {
            ((ImageView) findViewById(R.id.iv_play_btn)).setImageResource(R.mipmap.big_play_button);
        }

        // Also true on the first render, when currentMusic is still null.
        if (currentMusic == null || !musicListItemData.id.equals(currentMusic.id)) {
            ((TextView) findViewById(R.id.tv_title_bar_title)).setText(musicListItemData.title);

            GlideUtils.loadRoundedCornersImageView(this, musicListItemData.coverUrl, (ImageView) findViewById(R.id.iv_cover), 5);
            ((TextView) findViewById(R.id.tv_title)).setText(musicListItemData.title);
            ((TextView) findViewById(R.id.tv_author)).setText(musicListItemData.author);
            ((TextView) findViewById(R.id.tv_played_time)).setText(getDurationStr(0));
            ((TextView) findViewById(R.id.tv_duration)).setText(getDurationStr(musicListItemData.duration));
            // The background shows a blurred copy of the cover, with black as the placeholder
            // color.
            GlideUtils.loadGaoSiImageView(this, musicListItemData.coverUrl, (ImageView)findViewById(R.id.iv_bg), R.color.black, new BlurTransformation(100, 5));
        }
        currentMusic = musicListItemData;
        ArrayList<MusicListItemData> currentList = musicPlayerService.getCurrentList();
        // INVISIBLE rather than GONE keeps the other controls in place.
        if (currentList != null && currentList.size() >= 2) {
            findViewById(R.id.iv_prev_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_next_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_more_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_prev_btn).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_next_btn).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_more_btn).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress polling pauses while the screen is not in the foreground.
        progressTimer.stopTimer();
        if (musicPlayerService != null) {
            // Playback callbacks stop while hidden; onResume adds the listener back.
            musicPlayerService.removeListener(this);
        }
        // When the user leaves, the floating button takes over, except when the music list was
        // opened from here.
        if (shouldShowFAB) {
            if (musicPlayerService != null) {
                musicPlayerService.showFloatingMusicButton(true);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        progressTimer.startTimer(1000, 0);
        if (musicPlayerService != null) {
            musicPlayerService.addListener(this);
        }
        // Reset so that leaving from this point shows the floating button again.
        shouldShowFAB = true;
        if (musicPlayerService != null) {
            musicPlayerService.showFloatingMusicButton(false);
            // Re-renders because events sent while the listener was removed were missed.
            loadData(musicPlayerService);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while still connected, and only if the connection was not cleared by a
        // disconnect.
        if (musicPlayerService != null) {
            musicPlayerService.showFloatingMusicButton(true);
            musicPlayerService.showFloatingMusicButton(true);
            musicPlayerService.removeListener(this);
            if (musicPlayerServiceConnection != null) {
                unbindService(musicPlayerServiceConnection);
            }
        }
        progressTimer.stopTimer();
        // Drops the callback, which holds references to this activity's views.
        progressTimer.removeTimerCallback();
    }

    @Override
    public void onFloatingButtonShown(MusicPlayerService player, boolean show) {

    }

    @Override
    public void onPlay(MusicPlayerService musicPlayerService, MusicListItemData musicListItemData) {
        // Each playback event re-renders; loadData reads the state from the service itself.
        loadData(musicPlayerService);
    }

    @Override
    public void onPause(MusicPlayerService musicPlayerService, MusicListItemData musicListItemData) {
        loadData(musicPlayerService);
    }

    @Override
    public void onStop(MusicPlayerService musicPlayerService, MusicListItemData musicListItemData) {
        loadData(musicPlayerService);
    }

    @Override
    public void onCategoryChanged(MusicPlayerService musicPlayerService, MusicCategoryItem category) {

    }

    @Override
    public void onMusicListChanged(MusicPlayerService musicPlayerService, ArrayList<MusicListItemData> musicList) {
        // A list change can change whether the previous, next and more buttons are visible.
        loadData(musicPlayerService);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }
}
