/*
 * Backs a list of a seller's products in one state chosen by mType; per the code's comments, 1
 * means taken off the shelf, 2 sold out and 3 deleted. Each row shows a picture, title, price, and
 * stock with sold count, plus action buttons whose visibility showTextView picks from mType and
 * from whether postID is empty. Button taps are forwarded to OnItemClickListener with the row's
 * ItemModel or product ID. Handlers are attached only when a listener is already set, so
 * setOnItemClickListener must come before the rows are drawn.
 */
package com.vellatix.hyitong.easy.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.ItemModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.StringUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

//下架，售罄adapter

public class PutawayAdapter extends BaseAdapter {

    private Context mContext;
    private List<ItemModel> data;
    /**
     * The values 1, 2 and 3 select which buttons showTextView turns visible; any other value
     * leaves every button as the layout inflated it.
     */
    private int mType;
    /**
     * Null or empty turns on the re-release button for each of the three types; any other value
     * keeps showTextView from showing it.
     */
    private String postID;
    /**
     * ID is stored as postID and is only ever checked for emptiness.
     */
    public PutawayAdapter(Context mContext, List<ItemModel> data, int mType,String ID) {
        this.mContext = mContext;
        this.data = data;
        this.mType = mType;
        this.postID = ID;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 增加更新数据接口
    public void update(List<ItemModel> uplist) {
        this.data = uplist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.recommend_item, null);
            viewHolder = new ViewHolder();
            viewHolder.recommend_title_name = (TextView) convertView.findViewById(R.id.recommend_title_name);
            viewHolder.recommend_title_money = (TextView) convertView.findViewById(R.id.recommend_title_money);
            viewHolder.recommend_titl_onlysale = (TextView) convertView.findViewById(R.id.recommend_titl_onlysale);
            viewHolder.item_TxtUpdata = (TextView) convertView.findViewById(R.id.item_TxtUpdata);
            viewHolder.item_TxtClassification = (TextView) convertView.findViewById(R.id.item_TxtClassification);
            viewHolder.item_TxtReleaseAgain = (TextView) convertView.findViewById(R.id.item_TxtReleaseAgain);
            viewHolder.item_TxtLowerframe = (TextView) convertView.findViewById(R.id.item_TxtLowerframe);
            viewHolder.item_TxtSettop = (TextView) convertView.findViewById(R.id.item_TxtSettop);
            viewHolder.ifTop = (TextView) convertView.findViewById(R.id.ifTop);
            viewHolder.item_Txtdelect = (TextView) convertView.findViewById(R.id.item_Txtdelect);
            viewHolder.item_Img = (ImageView) convertView.findViewById(R.id.item_Img);
            viewHolder.recommend_share_img = (ImageView) convertView.findViewById(R.id.recommend_share_img);

            /**
             * 流线
             */
            viewHolder.item_TxtUpdata_view =  convertView.findViewById(R.id.item_TxtUpdata_view);
            viewHolder.item_TxtClassification_view = convertView.findViewById(R.id.item_TxtClassification_view);
            viewHolder.item_TxtReleaseAgain_view = convertView.findViewById(R.id.item_TxtReleaseAgain_view);
            viewHolder.item_TxtLowerframe_view = convertView.findViewById(R.id.item_TxtLowerframe_view);
            viewHolder.item_TxtSettop_view = convertView.findViewById(R.id.item_TxtSettop_view);
            viewHolder.item_Txtdelect_view = convertView.findViewById(R.id.item_Txtdelect_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ItemModel item = data.get(position);
        // Visibility is applied before binding; it depends only on the adapter's type and postID,
        // not on the item.
        showTextView(viewHolder);
        // The top label and marker are set in both branches so a recycled row shows the current
        // item's pinned state.
        if (item.ifSendTop) {
            viewHolder.item_TxtSettop.setText("取消置顶");
            viewHolder.ifTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_TxtSettop.setText("置顶");
            viewHolder.ifTop.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(item.picture)) {
            // Loads at 200 by 200 from the configured image base URL plus the trimmed picture path
            // and the suffix "!200", with the default drawable as placeholder.
            ImageUtil.showPhotoToImageView(mContext, 200, 200, viewHolder.item_Img, R.drawable.moren, Consts.getIMG_URL(mContext) + StringUtil.subStringUrl(item.getPicture()) + "!200");
        }else{
            // Without a picture the default drawable is set directly, so a recycled row does not
            // keep the previous item's image.
            viewHolder.item_Img.setImageResource(R.drawable.moren);
        }
        // An empty title clears a reused row.
        setTextView(viewHolder.recommend_title_name, item.getShowTitle());
        // Every ".00" is removed, so "12.00" shows "¥12" and "12.50" stays "¥12.50"; a null price
        // throws NullPointerException.
        setTextView(viewHolder.recommend_title_money, "¥" + item.getProductPrice().replace(".00", ""));
        String textScaled;
        // A missing sold count is shown as 0 rather than the text "null".
        if (item.getSaledNum() == null) {
            textScaled = "0";
        } else {
            textScaled = item.getSaledNum();
        }
        // The stock count is concatenated as returned, so a null stock appears as "null".
        setTextView(viewHolder.recommend_titl_onlysale, "仅剩: " + item.getInventoriesNum() + "   已售: " + textScaled);
        // 1 置顶  0  取消置顶

        final int[] type = {-1};
        // Handlers are set again on every call, so a recycled row's buttons act on the item now
        // bound to it rather than the earlier one.
        if (onItemClickListener != null) {
            viewHolder.item_TxtSettop.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Decided at tap time from the item's current flag: a pinned item sends 0 and
                    // an unpinned one sends 1.
                    if (item.ifSendTop) {
                        type[0] = 0;
                    } else {
                        type[0] = 1;
                    }
                    onItemClickListener.onTopClick(item.getProductID(), type[0]);
                }
            });

            viewHolder.item_TxtLowerframe.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Sends the fixed state "1" together with the product ID.
                    onItemClickListener.onDisable("1", item.getProductID());
                }
            });

            viewHolder.item_TxtUpdata.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onEdite(item);
                }
            });

            viewHolder.item_TxtClassification.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onClassfiy(item);
                }
            });

            viewHolder.recommend_share_img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onShare(item);
                }
            });

            viewHolder.item_Txtdelect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onDelect(item);
                }
            });

            viewHolder.item_TxtReleaseAgain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClickListener.onCopyissue(item);
                }
            });
        }
        return convertView;
    }

    /**
     * It only turns views visible and never hides one, so buttons not named for a type keep the
     * visibility they were inflated or last set with. Type 1 shows the update, classification,
     * lower-frame and set-top buttons; type 2 shows update and delect. Each of the three types
     * also shows release-again when postID is empty, and each button's matching _view line follows
     * it.
     */
    public void showTextView(ViewHolder viewHolder) {
        if (mType == 1) {//下架
            viewHolder.item_TxtUpdata.setVisibility(View.VISIBLE);
            viewHolder.item_TxtClassification.setVisibility(View.VISIBLE);
            viewHolder.item_TxtLowerframe.setVisibility(View.VISIBLE);
            viewHolder.item_TxtSettop.setVisibility(View.VISIBLE);

            viewHolder.item_TxtUpdata_view.setVisibility(View.VISIBLE);
            viewHolder.item_TxtClassification_view.setVisibility(View.VISIBLE);
            viewHolder.item_TxtLowerframe_view.setVisibility(View.VISIBLE);
            viewHolder.item_TxtSettop_view.setVisibility(View.VISIBLE);

            if (StringUtils.isEmpty(postID)){
                viewHolder.item_TxtReleaseAgain.setVisibility(View.VISIBLE);
                viewHolder.item_TxtReleaseAgain_view.setVisibility(View.VISIBLE);
            }
        } else if (mType == 2) {//售罄中
            viewHolder.item_TxtUpdata.setVisibility(View.VISIBLE);
            viewHolder.item_Txtdelect.setVisibility(View.VISIBLE);

            viewHolder.item_TxtUpdata_view.setVisibility(View.VISIBLE);
            viewHolder.item_Txtdelect_view.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(postID)){
                viewHolder.item_TxtReleaseAgain.setVisibility(View.VISIBLE);
                viewHolder.item_TxtReleaseAgain_view.setVisibility(View.VISIBLE);
            }
        }else if (mType == 3){//已删除
            if (StringUtils.isEmpty(postID)) {
                viewHolder.item_TxtReleaseAgain.setVisibility(View.VISIBLE);
                viewHolder.item_TxtReleaseAgain_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null or empty text clears the view, so a reused row does not keep the text shown before.
     */
    public void setTextView(TextView view, String txt) {
        if (!TextUtils.isEmpty(txt)) {
            view.setText(txt);
        } else {
            view.setText("");
        }
    }


    /**
     * Caches a row's view lookups; each action button has a matching _view whose visibility
     * showTextView sets together with it.
     */
    private static class ViewHolder {
        public TextView recommend_title_name;
        public TextView recommend_title_money;
        public TextView recommend_titl_onlysale;
        public TextView item_TxtUpdata;
        public TextView item_TxtClassification;
        public TextView item_TxtReleaseAgain;
        public TextView item_TxtLowerframe;
        public TextView item_TxtSettop;
        public TextView ifTop;
        public TextView item_Txtdelect;
        private ImageView item_Img;
        private ImageView recommend_share_img;
        /**
         * 流线
         */
        private View item_TxtUpdata_view;
        private View item_TxtClassification_view;
        private View item_TxtReleaseAgain_view;
        private View item_TxtLowerframe_view;
        private View item_TxtSettop_view;
        private View item_Txtdelect_view;
    }


    /**
     * Receives every button tap from a row. onTopClick gets 1 to pin or 0 to unpin, and onDisable
     * gets the state string with the product ID.
     */
    public interface OnItemClickListener {
        void onTopClick(String productId, int type);

        void onEdite(ItemModel item);

        void onShare(ItemModel item);

        void onCopyissue(ItemModel item);

        void onDelect(ItemModel item);

        void onDisable(String sate, String productId);

        void onClassfiy(ItemModel item);
    }

    /**
     * Null until setOnItemClickListener is called, and while it is null getView attaches no button
     * handlers.
     */
    private PutawayAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(PutawayAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
