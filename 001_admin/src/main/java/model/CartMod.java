/*
 * Holds a serializable shopping cart as a list of CartProduct lines, matched by CartProduct
 * equality, and totals price times quantity.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class CartMod implements Serializable{
    private static final long serialVersionUID = 2L;
    private ArrayList<CartProduct> giohang = new ArrayList<CartProduct>();

    /**
     * A matching line already in the cart gets the new quantity added, so adding 2 and then 3 of
     * one product leaves one line of 5.
     */
    public void ThemMonHang(CartProduct pd) {
        if (giohang.contains(pd)) {
            CartProduct m = giohang.get(giohang.indexOf(pd));
            m.setSoluong(m.getSoluong() + pd.getSoluong());
        } else {
            giohang.add(pd);
        }
    }
    
     /**
      * Replaces the quantity rather than adding to it; an item not yet in the cart is appended.
      */
     public void CapNhatSoLuong(CartProduct pd) {
        if (giohang.contains(pd)) {
            CartProduct m = giohang.get(giohang.indexOf(pd));
            m.setSoluong(pd.getSoluong());
        } else {
            giohang.add(pd);
        }
    }

    public void XoaMonhang(CartProduct mh) {
        if (giohang.contains(mh)) {
            giohang.remove(mh);
        }
    } 

    /**
     * Returns the live list, so changes made by callers alter the cart.
     */
    public ArrayList<CartProduct> getGiohang() {
        return giohang;
    }

    /**
     * An empty cart gives 0; lines of 10.0 x 3 and 5.0 x 2 give 40.0.
     */
    public double Tongtien() {
        double tt = 0;
        for (CartProduct pd : giohang) {
            tt += pd.getSanpham().getPrice() * pd.getSoluong();
        }
        return tt;
    }    
    
}
