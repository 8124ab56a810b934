// Stand-in for TakePhoto 4.x's com.jph.takephoto.model.TImage (not served by any registry): one picture.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Path of the picture file (the cropped one when a crop was asked for and done). */
    public String getOriginalPath() {
        return originalPath;
    }
}
