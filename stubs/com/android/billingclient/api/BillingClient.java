// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 4, public API), which no
// registry here serves. There is no Play Store here: the client connects at once, lists each product the app asks
// for at one price, owns none, launches a purchase flow and answers it as failed (ERROR: nothing is ever paid),
// and acknowledge or consume answer ITEM_NOT_OWNED. Like the library, asynchronous answers arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        boolean conectado = ready;
        BillingResult resultado = conectado ? result(BillingResponseCode.OK, "") : disconnected();
        List<SkuDetails> produtos = conectado ? new ArrayList<>() : null;
        if (conectado) {
            for (String sku : params.getSkusList()) {
                produtos.add(produto(sku, params.getSkuType()));
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(resultado, produtos));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Purchase.PurchasesResult compras = queryPurchases(skuType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(compras.getBillingResult(), compras.getPurchasesList()));
    }

    /** Deprecated in the library (use queryPurchasesAsync); answers at once. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? result(BillingResponseCode.OK, "") : disconnected(),
                new ArrayList<>());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            // The library also tells the purchases listener when a flow cannot start.
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(disconnected(), null));
            return disconnected();
        }
        // The flow starts; with no Play Store to pay in, it ends without a purchase.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.ERROR, "No Play Store in this build: nothing was paid."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult resultado = ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "") : disconnected();
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(resultado));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult resultado = ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "") : disconnected();
        mainHandler.post(() -> listener.onConsumeResponse(resultado, params.getPurchaseToken()));
    }

    /** The product as the Play Store describes it: its id for a title, and one price for every product. */
    private static SkuDetails produto(String sku, String skuType) {
        try {
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", skuType).put("title", sku)
                    .put("description", "").put("price", "R$ 4,99").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
