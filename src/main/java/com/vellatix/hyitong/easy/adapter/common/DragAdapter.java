/*
 * Base for adapters used by a draggable grid: subclasses reorder their own data in
 * onDataModelMove. By default no copied drag view is offered, since isUseCopyView returns false
 * and copyView returns null.
 */
package com.vellatix.hyitong.easy.adapter.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 
 * @功能: DragGridView适配器父类
 *        <p>
 *        继承该抽象类，只要实现抽象方法onDataModelMove(int from,int
 *        to)即可让具体的实现删除和添加。
 */
public abstract class DragAdapter extends BaseAdapter {  
  
    /** 
     * 数据变化时候调用 
     *  
     * @param from 
     * @param to 
     */  
    public abstract void onDataModelMove(int from, int to);  
      
    /** 
     * 是否使用复制的view 
     * @return 
     */  
    public boolean isUseCopyView(){  
        return false;  
    }  
      
    public View copyView(int position, View convertView, ViewGroup parent){  
        return null;  
    }  
}
