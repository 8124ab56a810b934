/*
 * Opens the full-screen picture and video browser on a three-tile list and the cropper on one
 * file, driving each through Robolectric and reading back what it shows or returns. Tiles go in as
 * a JSON string under "PicUrlInfo" and the start position under "index". The cropper's output path
 * comes back in its result intent under RESULT_PATH.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.cropimg.CropImageActivity;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.model.PicUrlModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Browse a product's pictures and video full screen; crop a picture. */
public class BrowseAndCropTest extends ReleaseTestBase {

    @Test
    public void browsesPicturesAndAVideo() throws Exception {
        // Two plain picture tiles come first, then a third whose video URL is set beside its
        // cover, so index 2 is the only video tile.
        List<PicUrlModel> tiles = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png"}) {
            PicUrlModel m = new PicUrlModel();
            m.setLocalUrl(file(name, true).getPath());
            tiles.add(m);
        }
        PicUrlModel video = new PicUrlModel();
        video.setLocalUrl(file("cover.png", true).getPath());
        video.setVideoLocalUrl("http://127.0.0.1/vod/files/v1/clip.mp4");
        tiles.add(video);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BrowsePicAndVideoActivity.class)
                .putExtra("PicUrlInfo", JSON.toJSONString(tiles)).putExtra("index", 1);
        Activity a = Robolectric.buildActivity(BrowsePicAndVideoActivity.class, i).setup().get();
        TextView counter = (TextView) a.findViewById(R.id.index_num_tv);
        // Start index 1 of 3 tiles is shown one-based: 1 + 1 = 2, giving "2/3".
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Paging to index 2 lands on the video tile, where the counter is expected hidden rather
        // than updated to "3/3".
        assertEquals(View.GONE, counter.getVisibility());
    }

    @Test
    public void cropsAPicture() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageActivity.startActivity(caller, file("crop.png", true).getPath(), 7, "ratio_1_1");
        // startActivity launches for a result, so the intent is taken from the caller's shadow and
        // replayed into a fresh CropImageActivity.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started).setup().get();
        tap(crop.findViewById(R.id.buttonDone));
        // Cropping finishes asynchronously, so the result intent is read only once the activity is
        // finishing.
        waitFor(crop::isFinishing);
        String path = shadowOf(crop).getResultIntent().getStringExtra(CropImageActivity.RESULT_PATH);
        assertTrue(new File(path).exists());
    }
}
