/*
 * Represents an image folder by its path, name, image list and cover image. Equality and hashing
 * both use the path, ignoring case.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

public class FolderModel  implements  Serializable {
    /**
     * 当前文件夹的路径
     */
    public String path;
    /**
     * 当前文件夹的名字
     */
    public String name;
    /**
    * 图片集合
    * */
    public List<ImageModel> images;
    /*
    * 封面图片
    * */
    public ImageModel cover;

    @Override
    public boolean equals(Object obj) {
        try
        {
            FolderModel o = (FolderModel) obj;
            return this.path.equalsIgnoreCase(o.path);
        } catch (ClassCastException e)
        {
            // When the argument is not a FolderModel, the ClassCastException is printed and
            // equality falls back to Object identity.
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Folding each char to upper case and then to lower case matches how
                // equalsIgnoreCase compares characters. For example, "Ab" and "aB" both hash to
                // 31*97+98 = 3105, and a null path hashes to 0.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        return h;
    }

}
