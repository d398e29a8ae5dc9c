// Stand-in for Play Billing's SKU list entry: the SKU itself is not kept, as nothing reads it back.
package billing;

public class SkuItem {
    public SkuItem(String sku) {
    }
}
