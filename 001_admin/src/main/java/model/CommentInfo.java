/*
 * Holds one comment as strings: its id, the product id idpd it belongs to, a date, the user and
 * the content, set once and read through getters.
 */
package model;

public class CommentInfo {

    private String id;
    private String idpd;
    private String date;
    private String user;
    private String content;

    public CommentInfo(String id, String idpd, String date, String user, String content) {
        this.id = id;
        this.idpd = idpd;
        this.date = date;
        this.user = user;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getIdpd() {
        return idpd;
    }

    public String getDate() {
        return date;
    }

    public String getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }
}
