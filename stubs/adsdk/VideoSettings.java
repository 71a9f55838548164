// Stand-in for the ads SDK's video options of a native ad (no video is played here).
package adsdk;

public class VideoSettings {
}
