/*
 * Plays one video in two stages. processLogic draws only the cover through
 * GallerUrlFragment.showPic, and a tap on the play button hides the cover and the button, parses
 * videoUrl into a Uri and starts the VideoView. Both paths travel in the argument Bundle, and
 * onPause pauses playback that is still running when the page leaves the foreground.
 */
package com.vellatix.hyitong.easy.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;

/**
 * 浏览视频：先显示封面，点播放键后播放视频（本地文件或播放地址）。
 */
public class VideoPlayFragment extends BaseFragment implements View.OnClickListener {
    private VideoView video_view;
    private ImageView video_cover;
    private ImageView video_play;
    private String coverUrl;
    private String videoUrl;

    /**
     * These keys must match the ones processLogic reads. A null coverUrl shows the moren drawable,
     * because showPic handles null that way.
     */
    public static VideoPlayFragment getInstance(String coverUrl, String videoUrl) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        args.putString("coverUrl", coverUrl);
        args.putString("videoUrl", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.video_play_fragment, container, false);
    }

    @Override
    protected void bindViews(View view) {
        video_view = (VideoView) view.findViewById(R.id.video_view);
        video_cover = (ImageView) view.findViewById(R.id.video_cover);
        video_play = (ImageView) view.findViewById(R.id.video_play);
    }

    @Override
    protected void processLogic() {
        coverUrl = getArguments().getString("coverUrl");
        videoUrl = getArguments().getString("videoUrl");
        GallerUrlFragment.showPic(video_cover, coverUrl);
    }

    @Override
    protected void setListener() {
        // The play button is the only view given this listener, so onClick does not check which
        // view was tapped.
        video_play.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hiding both images uncovers the VideoView. Nothing makes them visible again, so the play
        // button cannot be tapped a second time.
        video_cover.setVisibility(View.GONE);
        video_play.setVisibility(View.GONE);
        video_view.setVideoURI(Uri.parse(videoUrl));
        video_view.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers onPause arriving before bindViews has set the field, and pause is
        // skipped when nothing is playing.
        if (video_view != null && video_view.isPlaying()) {
            video_view.pause();
        }
    }
}
