/*
 * Single-method callback that receives the index of the photo to open in detail.
 */
package net.mivorio.dev697128.app762688;

public interface PhotoSelectListener {
    void openPhotoDetail(int index);
}
