/*
 * Follows the release screen's first picture tile into the photo library, then checks price
 * sorting, searching by tag, liking and using a photo. Each hop takes the started intent from the
 * previous activity's shadow and builds the next activity from it. Results are later delivered
 * backwards: info to library, then library to release screen. A second library built from the same
 * intent covers a search with no matches.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.MyMitoInfoActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.SearchMyMitoActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.UseMitoExplainActivity;
import com.vellatix.hyitong.easy.model.SelectMitoInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pick a product's pictures from the mito photo library. */
public class PhotoLibraryTest extends ReleaseTestBase {

    /**
     * Reads the model behind a grid position rather than its view, so checks do not depend on
     * which views the adapter has laid out.
     */
    static SelectMitoInfoModel item(AdapterView<?> grid, int i) {
        return (SelectMitoInfoModel) grid.getAdapter().getItem(i);
    }

    @Test
    public void searchesSortsLikesAndUsesAPhoto() {
        JSONObject me = loginAs("rel_mito");
        QuickReleaseActivity q = Robolectric.buildActivity(QuickReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickReleaseActivity.class).putExtra("type", "2")).setup().get();
        GridView tiles = (GridView) q.findViewById(R.id.pic_drag_view);
        // Builds the first tile's view straight from the adapter and taps its image, which opens a
        // chooser dialog.
        tiles.getAdapter().getView(0, null, tiles).findViewById(R.id.item_image).performClick();
        click(dialog(), R.id.select_mito);
        Intent toLibrary = shadowOf(q).getNextStartedActivityForResult().intent;
        SearchMyMitoActivity lib = Robolectric.buildActivity(SearchMyMitoActivity.class, toLibrary).setup().get();
        AdapterView<?> grid = (AdapterView<?>) ((com.vellatix.hyitong.easy.view.pullTorefreshgridView.PullToRefreshGridView)
                lib.findViewById(R.id.pull_gridview)).getRefreshableView();
        ViewGroup tags = (ViewGroup) lib.findViewById(R.id.id_flowlayout);
        // Both the photo grid and the tag row load asynchronously, so the wait needs the adapter
        // set, 12 photos and 10 tags.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 12 && tags.getChildCount() == 10);

        lib.findViewById(R.id.ll_Price).performClick();
        waitFor(() -> "P001".equals(item(grid, 0).getPhotoID()));
        // The fourth tag fills the search box with its word and narrows the grid to that word's 2
        // photos.
        tags.getChildAt(3).performClick();
        assertEquals("运动鞋", ((EditText) lib.findViewById(R.id.input_search)).getText().toString());
        waitFor(() -> grid.getAdapter().getCount() == 2);

        // A freshly built view for position 0 is tapped, and the like is then checked on the model
        // and as a praise row for this member in the store.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_dianzan).performClick();
        waitFor(() -> item(grid, 0).isIfPraise());
        assertNotNull(store().find("photoPraises", "memberID", me.getString("MemberID")));

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_image).performClick();
        Intent toInfo = shadowOf(lib).getNextStartedActivityForResult().intent;
        MyMitoInfoActivity info = Robolectric.buildActivity(MyMitoInfoActivity.class, toInfo).setup().get();
        waitFor(() -> "运动鞋".equals(((TextView) info.findViewById(R.id.tv_keyword)).getText().toString()));
        info.findViewById(R.id.use_shouming).performClick();
        // The usage explanation opens as a plain start, not for a result.
        assertEquals(UseMitoExplainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.btn_use).performClick();
        // Results go back in reverse order of the hops: info to library, then library to release
        // screen.
        deliver(lib, toInfo, info);
        deliver(q, toLibrary, lib);
        assertEquals(5, tiles.getAdapter().getCount() - 1);

        SearchMyMitoActivity empty = Robolectric.buildActivity(SearchMyMitoActivity.class, toLibrary).setup().get();
        ((EditText) empty.findViewById(R.id.input_search)).setText("没有这个词");
        empty.findViewById(R.id.search_btn_menu).performClick();
        // A search with no matches brings up a dialog, and the wait checks for its cancel button.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.btn_calce) != null);
    }
}
