/*
 * Stand-in for Glide's builder: only the decode format that a module sets on it.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public final class GlideBuilder {
    public DecodeFormat decodeFormat;
}
