/*
 * Declares void calls that load new pictures and save or load share content.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

/**
 * Description： 海宣广场
 */
public interface SquarePatternModel {
    void getNewPic(String parms);
    void saveShareContentInfo(String key);
    void loadShareContentInfo(String userId,String key);
}
