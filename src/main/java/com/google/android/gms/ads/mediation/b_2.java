package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import adsdk.AdResult;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Every parameter in this interface is non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
  void e(@RecentlyNonNull AdResult result);
}
