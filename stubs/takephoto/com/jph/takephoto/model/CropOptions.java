// Stand-in for TakePhoto 4.x's com.jph.takephoto.model.CropOptions: aspect ratio and/or output size
// handed to the system cropper.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Unlike TakePhoto's CropOptions, this stub has no withOwnCrop setting, and its Builder has no
 * setWithOwnCrop.
 */
public class CropOptions implements Serializable {
    private int aspectX, aspectY, outputX, outputY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
