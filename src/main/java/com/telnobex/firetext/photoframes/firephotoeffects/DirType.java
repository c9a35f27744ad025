/*
 * Enumerates three source kinds: text, camera and gallery.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

public enum DirType {
    TEXT,
    CAMERA,
    GALLERY
}
