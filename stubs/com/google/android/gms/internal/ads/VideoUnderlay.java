// Stand-in for the ads SDK's video underlay: the view an ad's video plays in (none in this stand-in).
package com.google.android.gms.internal.ads;

public class VideoUnderlay {
}
