/*
 * Stand-in for Glide's decode format: the one format that the app asks for.
 */
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888
}
