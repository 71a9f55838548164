// Stand-in for the ads SDK's video options of a native ad (no video is played here).
package com.google.android.gms.ads;

public class VideoOptions {
}
