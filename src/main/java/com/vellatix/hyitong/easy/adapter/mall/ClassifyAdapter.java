/*
 * Draws the classification management list. Each row shows a category name and four text buttons:
 * view goods, pin or unpin, edit and delete. Each tap becomes a call on one OnItemClickListener.
 * Edit and delete share onClick and are told apart by the label string passed. Pinning goes to
 * ifTopClick with the state to request, and viewing goes to lookClick with the ID and name. When
 * no listener is set, taps do nothing. update swaps the list reference and redraws.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.CommonInfoModel;

import java.util.List;

/**
 * 分类管理列表：名称 + 查看商品 / 置顶(取消置顶) / 编辑 / 删除
 */
public class ClassifyAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommonInfoModel> data;
    private OnItemClickListener mOnItemClickListener;

    public ClassifyAdapter(Context context, List<CommonInfoModel> data) {
        this.mContext = context;
        this.data = data;
    }

    public void update(List<CommonInfoModel> list) {
        data = list;
        notifyDataSetChanged();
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

    private static class ViewHolder {
        TextView name, look, settop, edit, delete;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.classify_item, parent, false);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            vh.look = (TextView) convertView.findViewById(R.id.item_look);
            vh.settop = (TextView) convertView.findViewById(R.id.item_settop);
            vh.edit = (TextView) convertView.findViewById(R.id.item_edit);
            vh.delete = (TextView) convertView.findViewById(R.id.item_delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the listeners are set again on every bind. Each closure captures
        // this position's info, so a reused row never reports the model it showed before.
        final CommonInfoModel info = data.get(position);
        vh.name.setText(info.getActivityName());
        //已置顶的显示取消置顶（0），否则置顶（1）
        final int top = "true".equals(info.getIfSendTop()) ? 0 : 1;
        vh.settop.setText(top == 1 ? "置顶" : "取消置顶");
        vh.settop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Sends the state to request, not the current one, and the adapter never
                    // changes ifSendTop itself. The button label therefore stays as it is until
                    // the data is bound again.
                    mOnItemClickListener.ifTopClick(info.getActivityID(), top);
                }
            }
        });
        vh.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.lookClick(info.getActivityID(), info.getActivityName());
                }
            }
        });
        vh.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Edit and delete both go through onClick. The second argument, the literal
                    // label, is the only thing that tells them apart.
                    mOnItemClickListener.onClick(info, "编辑");
                }
            }
        });
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(info, "删除");
                }
            }
        });
        return convertView;
    }

    /**
     * Callbacks for the row buttons. Each call carries values read from the row's model when the
     * row was bound.
     */
    public interface OnItemClickListener {
        /*编辑 / 删除*/
        void onClick(CommonInfoModel commonInfoModel, String index);

        /*置顶(1) / 取消置顶(0)*/
        void ifTopClick(String activityID, int index);

        /*查看分类商品*/
        void lookClick(String activityID, String name);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
