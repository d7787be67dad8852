/*
 * Holds the product fields a cart line needs, as read-only values: msp, name, image, price and
 * status. It is Serializable, like the CartProduct that holds it.
 */
package model;

import java.io.Serializable;

public class ProductForCart implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The String msp is the value CartProduct compares and hashes to treat two lines as the same
     * product.
     */
    private String msp;
    private String name;
    private String image;
    private double price;
    private String status;

    public ProductForCart(String msp, String name, String image, double price, String status) {
        this.msp = msp;
        this.name = name;
        this.image = image;
        this.price = price;
        this.status = status;
    }

    /**
     * Builds the product without a status; status stays null.
     */
    public ProductForCart(String msp, String name, String image, double price) {
        this(msp, name, image, price, null);
    }

    public String getMsp() {
        return msp;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
