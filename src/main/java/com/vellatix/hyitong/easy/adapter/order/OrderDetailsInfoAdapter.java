/*
 * Binds each ordered product in a DetailsInfo list to a row showing its picture, name, price,
 * optional member points, colour and size, and quantity. getView reuses rows through a holder kept
 * in the view tag. A tap on a row's picture hands the whole list to browsePicAndVideo, which opens
 * the picture browser at that row.
 */
package com.vellatix.hyitong.easy.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.model.DetailsInfo;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsInfoAdapter extends BaseAdapter {

    /**
     * Order lines backing the rows. The list is held as given, so getCount and getItem read its
     * current size and contents.
     */
    private List<DetailsInfo> date;
    private Context mContext;

    public OrderDetailsInfoAdapter(Context context, List<DetailsInfo> list) {
        this.mContext = context;
        this.date = list;

    }

    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DetailsInfo item = (DetailsInfo) getItem(position);
        ViewHoler holder = null;
        if (convertView == null) {
            // A new row is inflated only here. The holder built below is stored as the view's tag,
            // so recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.orderdetailsinfo_item, null);
            holder = new ViewHoler();
            holder.Img = (ImageView) convertView.findViewById(R.id.pro_img);
            holder.Name = (TextView) convertView.findViewById(R.id.pro_name);
            holder.Price = (TextView) convertView.findViewById(R.id.pro_price);
            holder.Points = (TextView) convertView.findViewById(R.id.pro_points);
            holder.Specs = (TextView) convertView.findViewById(R.id.pro_specs);
            holder.Specsnum = (TextView) convertView.findViewById(R.id.pro_specsnum);

            convertView.setTag(holder);
        } else {
            holder = (ViewHoler) convertView.getTag();
        }

        ImageUtil.showPhotoToImageView(mContext, 200, 200, holder.Img, R.drawable.moren, Consts.getIMG_URL(mContext) + item.getProductPic());
        // The points view is hidden when the value is zero or negative, so a recycled row never
        // shows the previous item's points. The shown text drops a literal ".00", so 150.00
        // becomes "150积分" while 12.50 stays as it is.
        if (Float.valueOf(item.getMemberPoints()) > 0) {
            holder.Points.setVisibility(View.VISIBLE);
            holder.Points.setText((item.getMemberPoints() + "").replace(".00", "") + "积分");
        } else {
            holder.Points.setVisibility(View.GONE);
        }
        // Price uses the same ".00" stripping as points, so 99.00 shows as "￥99".
        holder.Price.setText("￥" + (item.getPrice() + "").replace(".00", ""));
        holder.Name.setText(item.getProductName());
        holder.Specs.setText(item.getColor() + "  " + item.getFreeSize());
        holder.Specsnum.setText("X" + item.getQuantity());

        // A new listener is set on each bind so that the captured position matches the item now in
        // this row.
        holder.Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browsePicAndVideo(date, position);
            }
        });

        return convertView;
    }

    public class ViewHoler {
        TextView Name;//名称
        TextView Price;
        ImageView Img;
        TextView Points;//积分
        TextView Specs;
        TextView Specsnum;
    }

    /**
     * Builds one preview entry per order line, in list order, so position points at the tapped
     * picture: tapping the third row opens the browser on entry 2. The local and network URLs both
     * get the same image base prefix plus the product picture path. The list is passed as a
     * fastjson string under PicUrlInfo, with the position under index.
     */
    private void browsePicAndVideo(List<DetailsInfo> list, int position) {
        List<PicUrlModel> previewlist = new ArrayList<PicUrlModel>();
        for (DetailsInfo loadImgModel : list) {
            PicUrlModel picUrlModel = new PicUrlModel();
            picUrlModel.setLocalUrl(Consts.getIMG_URL(mContext) + loadImgModel.getProductPic());
            picUrlModel.setNetUrl(Consts.getIMG_URL(mContext) + loadImgModel.getProductPic());
            previewlist.add(picUrlModel);
        }

        Intent intent = new Intent();
        intent.putExtra("PicUrlInfo", JSON.toJSONString(previewlist));
        intent.putExtra("index", position);
        intent.setClass(mContext, BrowsePicAndVideoActivity.class);
        mContext.startActivity(intent);
    }
}
