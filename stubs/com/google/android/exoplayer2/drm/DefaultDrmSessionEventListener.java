package com.google.android.exoplayer2.drm;

/** Stand-in for ExoPlayer 2's type of this name (no served version has all the names the leftovers use): the name only. */
public interface DefaultDrmSessionEventListener {
}
