// Stand-in for Fresco's Fresco: images are loaded by Glide (see SimpleDraweeView), so there is nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
