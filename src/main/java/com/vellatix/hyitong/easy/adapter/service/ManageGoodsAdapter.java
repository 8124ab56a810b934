/*
 * Lists managed products in a RecyclerView, each with a picture, title, price and a supplier or
 * own-shop label. The type string given at construction decides whether a row shows a delete icon
 * or an earnings line. Type "3" hides the delete icon and shows the earnings text, and every other
 * value does the reverse. onBindViewHolder fills MyViewHolder's views from the GoodsModel at each
 * position. A tap on the delete icon hands that model to the listener from setOnItemClickListener.
 * The listener is checked for null at tap time, so it may be set after binding.
 */
package com.vellatix.hyitong.easy.adapter.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.GoodsModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.text.NumberFormat;
import java.util.List;

public class ManageGoodsAdapter extends RecyclerView.Adapter<ManageGoodsAdapter.MyViewHolder> {
    private List<GoodsModel> data;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private String mType;

    public ManageGoodsAdapter(List<GoodsModel> list, Context context, String type) {
        this.data = list;
        this.context = context;
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.manage_goods_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // info is final so the click handler below can keep the model this row was bound to.
        final GoodsModel info = data.get(position);
        //收益
        if ("3".equals(mType)) {
            // Both views are set on every bind because a recycled holder keeps the visibility left
            // by its previous row.
            holder.delet_img.setVisibility(View.GONE);
            holder.item_revenueMoney.setVisibility(View.VISIBLE);
        } else {
            holder.item_revenueMoney.setVisibility(View.GONE);
            holder.delet_img.setVisibility(View.VISIBLE);
        }

        if(info.isIfDistributorProduct()) {
            holder.item_isSelf.setText("供货方");
        }else {
            holder.item_isSelf.setText("自营");
        }


        // The title is cleared when null or empty.
        setTextContext(holder.item__name, info.getProductTitle());
        // The image address is the base from Consts.getIMG_URL followed by the model's picture
        // path. The 200 by 200 size and R.drawable.moren are passed along to ImageUtil.
        ImageUtil.showPhotoToImageView(context, 200, 200, holder.item_img, R.drawable.moren, Consts.getIMG_URL(context) + info.getProductPicUrl());

        holder.delet_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.deleteClick(info);
            }
        });
        try {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            // Grouping is off, so a price of 1999 shows as ￥1999 rather than ￥1,999. If the price
            // format throws, the earnings line below is skipped too, and the exception is only
            // printed.
            setTextContext(holder.item_price, "￥" + nf.format(info.getPrice()));
            setTextContext(holder.item_revenueMoney, "收益  ￥" + nf.format(info.getSalesRevenue()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img;
        ImageView delet_img;
        TextView item__name;
        TextView item_price;
        TextView item_revenueMoney;
        TextView item_isSelf;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_img = (ImageView) itemView.findViewById(R.id.item_image);
            delet_img = (ImageView) itemView.findViewById(R.id.item_delet_img);
            item__name = (TextView) itemView.findViewById(R.id.item__name);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
            item_revenueMoney = (TextView) itemView.findViewById(R.id.item_revenueMoney);
            item_isSelf = (TextView) itemView.findViewById(R.id.item_IsSelf);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Writing "" in the empty case keeps a recycled holder from still showing the previous
     * product's title or price.
     */
    public void setTextContext(TextView t, String content) {
        if (!TextUtils.isEmpty(content)) {
            t.setText(content);
        } else {
            t.setText("");
        }
    }

    public interface OnItemClickListener {
        void deleteClick(GoodsModel model);
    }
}
