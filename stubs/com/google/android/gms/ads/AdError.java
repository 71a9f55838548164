// Stand-in for the ads SDK's result a mediation adapter reports (nothing is mediated here).
package com.google.android.gms.ads;

public class AdError {
}
