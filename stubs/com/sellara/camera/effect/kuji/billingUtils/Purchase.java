// Stand-in for an in-app billing purchase: its purchase state (0 is purchased).
package com.sellara.camera.effect.kuji.billingUtils;

public class Purchase {
    private final int purchaseState;

    public Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
