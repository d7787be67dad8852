/*
 * Boots the webapp in an embedded Jetty server once per test run and gives each test a
 * cookie-keeping HTTP client, an emptied database, and small helpers. The static start() shares
 * one server and its base URL with every subclass, and emptyTables() runs before each test.
 * Requests go through send(), which records the final URI after redirects in last. The sql() and
 * rows() helpers reach the database directly through ConnectionPool, for seeding rows with
 * customer() and product() and for checking what the pages wrote.
 */
package shop;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import model.ConnectionPool;
import model.MD5;

/** The webapp as the program joins it (web.xml and the JSPs, at /WebProject), on emptied tables, with a browser that keeps cookies. */
public abstract class Web {

    static String base;
    CookieManager cookies = new CookieManager();
    HttpClient browser = HttpClient.newBuilder().cookieHandler(cookies).followRedirects(HttpClient.Redirect.NORMAL).build();
    URI last;

    @BeforeAll
    static void start() throws Exception {
        // A non-null base means an earlier test class already started the server, so it is reused
        // and never stopped.
        if (base != null) return;
        // Port 0 lets the system pick a free port, which is read back from the first connector
        // when base is built.
        Server server = new Server(0);
        WebAppContext app = new WebAppContext("src/main/webapp", "/WebProject");
        // The webapp loads classes from the test classpath first, so it sees the same model
        // classes and database settings as the tests.
        app.setParentLoaderPriority(true);
        // Adds annotation scanning to the server's default configuration list, ahead of the
        // jetty-web.xml step.
        Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration", AnnotationConfiguration.class.getName());
        server.setHandler(app);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/WebProject/";
    }

    @BeforeEach
    void emptyTables() throws Exception {
        // Each test starts on empty tables, so rows seeded or written by an earlier test cannot
        // leak into its counts.
        for (String table : new String[] {"product", "customer", "bill", "comment", "announce", "support"}) sql("TRUNCATE " + table);
    }

    String send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> r = browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
        // After redirects this is the page that was finally reached, which tests can check
        // against.
        last = r.uri();
        return r.body();
    }

    String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)));
    }

    /** Posts a form: name, value, name, value... */
    String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // Only values are URL-encoded, and each pair gets a leading '&' that substring(1) drops,
        // so ("rep","login","user","a b") gives "rep=login&user=a+b"; the form needs at least one
        // complete pair.
        for (int i = 0; i < form.length; i += 2) body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.substring(1))));
    }

    /** How often the pattern stands in the page. */
    static int count(String page, String pattern) {
        // The pattern is a regex, and limit -1 keeps trailing empty pieces, so a match at the very
        // end still counts: "a,b," split on "," gives 3 pieces, hence 2.
        return page.split(pattern, -1).length - 1;
    }

    static void sql(String update, Object... values) throws Exception {
        try (Connection con = new ConnectionPool().getConnection()) {
            var st = con.prepareStatement(update);
            for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
            st.execute();
        }
    }

    /** The rows of a query, a line each, columns joined by '|'. */
    static String rows(String query, Object... values) throws Exception {
        try (Connection con = new ConnectionPool().getConnection()) {
            var st = con.prepareStatement(query);
            for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
            ResultSet rs = st.executeQuery();
            StringBuilder out = new StringBuilder();
            while (rs.next()) {
                // A SQL NULL column is appended as the text "null".
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) out.append(c > 1 ? "|" : "").append(rs.getString(c));
                out.append('\n');
            }
            return out.toString();
        }
    }

    static void customer(String user, String pass, String email) throws Exception {
        // The password is stored as its MD5.encode form, with fixed address, phone, name and ID
        // values.
        sql("insert into customer(user, pass, email, address, phone, realname, cmnd) values(?, ?, ?, 'Hà Nội', '0900', 'Nguyễn Văn A', '0123')", user, MD5.encode(pass), email);
    }

    static void product(String name, double price, String category, String status) throws Exception {
        sql("insert into product(name, image, price, description, category, status) values(?, 'a.png', ?, 'mô tả', ?, ?)", name, price, category, status);
    }

    /** Logs in through the admin's login; the same session user serves the store. */
    void login(String user) throws Exception {
        customer(user, "pw", user + "@mail.vn");
        // The session cookie from this post stays in the CookieManager, so later requests from
        // this test are logged in as the user.
        post("AUser", "rep", "login", "user", user, "pass", "pw");
    }
}
