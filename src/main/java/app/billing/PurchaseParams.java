/*
 * Plain mutable holder of purchase request fields. It has no behaviour, and all fields start at
 * their defaults.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

public final class PurchaseParams {
    public boolean enabled;
    public String firstId;
    public String secondId;
    public androidx.activity.result.i_2 result;
    public zzai details;
    public ArrayList entries;
    public boolean extended;
}
