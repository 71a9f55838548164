/*
 * Callback through which a mediation adapter reports a failed ad load, passing the AdError that
 * describes the failure.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Every parameter in this interface is non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
  void onFailure(@RecentlyNonNull AdError result);
}
