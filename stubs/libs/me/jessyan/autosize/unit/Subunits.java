// Stand-in for AndroidAutoSize's Subunits: the subunit choice (only NONE is used).
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
