/*
 * Holds one bill as read-only values: its id, date, the user it belongs to, the idproduct text,
 * payinfo, a total and a status.
 */
package model;

public class BillInfo {

    private String id;
    private String date;
    private String user;
    private String idproduct;
    private String payinfo;
    /**
     * The total is the only numeric field; every other value, the id included, is a String.
     */
    private double total;
    private String status;

    public BillInfo(String id, String date, String user, String idproduct, String payinfo, double total, String status) {
        this.id = id;
        this.date = date;
        this.user = user;
        this.idproduct = idproduct;
        this.payinfo = payinfo;
        this.total = total;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getUser() {
        return user;
    }

    public String getIdproduct() {
        return idproduct;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public double getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }
}
