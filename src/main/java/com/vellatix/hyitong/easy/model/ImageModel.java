package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * A picture of a local photo folder (FolderModel).
 */
public class ImageModel implements Serializable {
}
