// Stand-in for Play Billing's SKU list entry.
package billing;

public class SkuItem {
    public final String sku;

    public SkuItem(String sku) {
        this.sku = sku;
    }
}
