/*
 * Pairs a cart product with a quantity; only the quantity can change after construction. It is
 * Serializable, and so is the ProductForCart it holds.
 */
package model;

import java.io.Serializable;

/** A line of the cart: lines of the same product id are equal. */
public class CartProduct implements Serializable {

    private static final long serialVersionUID = 1L;
    private ProductForCart sanpham;
    private int soluong;

    public CartProduct(ProductForCart sanpham, int soluong) {
        this.sanpham = sanpham;
        this.soluong = soluong;
    }

    public ProductForCart getSanpham() {
        return sanpham;
    }

    public int getSoluong() {
        return soluong;
    }

    public void setSoluong(int soluong) {
        this.soluong = soluong;
    }

    @Override
    public boolean equals(Object o) {
        // Quantity is ignored, so a line for msp "1" with quantity 2 equals one for msp "1" with
        // quantity 1.
        return o instanceof CartProduct && sanpham.getMsp().equals(((CartProduct) o).sanpham.getMsp());
    }

    @Override
    public int hashCode() {
        // Hashes the same msp that equals compares, so equal lines share a hash in sets and maps.
        return sanpham.getMsp().hashCode();
    }
}
