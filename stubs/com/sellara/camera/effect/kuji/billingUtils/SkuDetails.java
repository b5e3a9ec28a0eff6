// Stand-in for the in-app billing SKU details: its price.
package com.sellara.camera.effect.kuji.billingUtils;

/**
 * Price text and micro amount, as constructed.
 */
public class SkuDetails {
    private final String price;
    private final long priceAmountMicros;

    public SkuDetails(String price, long priceAmountMicros) {
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
