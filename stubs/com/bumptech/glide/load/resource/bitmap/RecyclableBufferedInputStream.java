// Stand-in for Glide's RecyclableBufferedInputStream: a buffered stream that can be marked and reset.
package com.bumptech.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

import unnamed.Options;

public final class RecyclableBufferedInputStream extends BufferedInputStream {
    public final Options options;

    public RecyclableBufferedInputStream(InputStream in, Options options) {
        // Buffer comes from BufferedInputStream, not Glide's array pool.
        super(in);
        this.options = options;
    }

    // Gives the buffer back to the pool once the stream is done with; nothing is pooled here.
    public final synchronized void release() {
    }
}
