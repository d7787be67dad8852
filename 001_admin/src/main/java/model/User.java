/*
 * Holds a customer account's user name, password, e-mail, address, phone, realname and cmnd as
 * read-only strings. AuthenticAccount and Register build one with the password already MD5-hashed,
 * so the password field carries the hash and never the plain text.
 */
package model;

public class User {

    private String userName;
    private String password;
    private String email;
    private String address;
    private String phone;
    private String realname;
    private String cmnd;

    /**
     * Sets every field to an empty string rather than null.
     */
    public User() {
        this("", "", "", "", "", "", "");
    }

    public User(String userName, String password, String email, String address, String phone, String realname, String cmnd) {
        this.userName = userName;
        this.password = password;
        this.email = email;
        this.address = address;
        this.phone = phone;
        this.realname = realname;
        this.cmnd = cmnd;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname() {
        return realname;
    }

    public String getCmnd() {
        return cmnd;
    }
}
