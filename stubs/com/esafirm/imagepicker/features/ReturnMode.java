// Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    ALL
}
