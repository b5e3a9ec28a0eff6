// Stand-in for the in-app billing inventory: SKU details and purchases by SKU.
package com.sellara.camera.effect.kuji.billingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps SKU to details and to purchase; unknown SKUs give null.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public void addSkuDetails(String sku, SkuDetails details) {
        skuMap.put(sku, details);
    }

    public void addPurchase(String sku, Purchase purchase) {
        purchaseMap.put(sku, purchase);
    }
}
