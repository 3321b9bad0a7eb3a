/*
 * Mutable holder for a billing response code and debug message. toString renders the code through
 * zzb.zzi and joins both fields.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import builders.ResultBuilder;

import mensagem.ConstrutorMensagem;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    public static ResultBuilder newBuilder() {
        return new ResultBuilder();
    }

    @Override
    public final String toString() {
        return ConstrutorMensagem.concat("Response Code: ", zzb.zzi(this.responseCode), ", Debug Message: ", this.debugMessage);
    }
}
