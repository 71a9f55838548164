// Stand-in for the ads SDK's result a mediation adapter reports (nothing is mediated here).
package adsdk;

public class AdResult {
}
