// Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves.
package com.esafirm.imagepicker.model;

/**
 * A picked image, as the file that holds it.
 */
public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
