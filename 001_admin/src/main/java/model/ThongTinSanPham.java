/*
 * Holds one product as read-only values: a numeric id, name, image, price, description, category
 * and status. ProductId loads one and exposes it to the page as the sanpham request attribute.
 */
package model;

public class ThongTinSanPham {

    /**
     * An int here, while ProductForCart keeps its product key msp as a String.
     */
    private int id;
    private String name;
    private String image;
    private double price;
    private String description;
    private String category;
    private String status;

    public ThongTinSanPham(int id, String name, String image, double price, String description, String category, String status) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.description = description;
        this.category = category;
        this.status = status;
    }

    public int getId() {
        return id;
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

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }
}
