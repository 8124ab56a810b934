/*
 * RecyclerView adapter for a fixed list of ReleaseModel entries. Each row is inflated from
 * release_item and shows a title, an English title, an introduction and an image given as a
 * resource id. onBindViewHolder fills the text through setTextContext, which clears empty values
 * so recycled holders do not keep stale text. If a listener is set, it also reports taps by
 * position.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.ReleaseModel;

import java.util.List;

public class ReleaseListAdapter extends RecyclerView.Adapter<ReleaseListAdapter.MyViewHolder>
{


    private List<ReleaseModel> releaseModels;
    private Context context;


    public ReleaseListAdapter(List<ReleaseModel> releaseModels,Context context){
        this.releaseModels=releaseModels;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params come from the list.
        MyViewHolder holder= new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.release_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position)
    {
        ReleaseModel releaseModel=releaseModels.get(position);
        setTextContext(holder.item_title_name,releaseModel.getTitleName());
        setTextContext(holder.item_title_english_name,releaseModel.getTitle_English_Name());
        setTextContext(holder.item_content_introduction,releaseModel.getContent_IntroDuction());
        // getReleaseImg supplies a drawable resource id, so the image is set locally without any
        // loading.
        holder.item_img.setImageResource(releaseModel.getReleaseImg());
        // A listener registered after rows are bound only reaches rows bound later.
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
    }



    @Override
    public int getItemCount()
    {
        return releaseModels.size();
    }




    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_title_name;
        TextView item_title_english_name;
        TextView item_content_introduction;
        ImageView item_img;

        public MyViewHolder(View itemView)
        {
            super(itemView);

            item_img=(ImageView)itemView.findViewById(R.id.item_img);
            item_title_name=(TextView)itemView.findViewById(R.id.item_title_name);
            item_title_english_name=(TextView)itemView.findViewById(R.id.item_title_english_name);
            item_content_introduction=(TextView)itemView.findViewById(R.id.item_content_introduction);
        }
    }



    /**
     * Null or empty content clears the TextView, so a reused holder does not keep the text shown
     * before.
     */
    public void setTextContext(TextView t,String content){
        if(!TextUtils.isEmpty(content)) {
            t.setText(content);
        } else {
            t.setText("");
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped row; the caller looks up the matching
     * ReleaseModel itself.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
