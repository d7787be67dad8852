/*
 * Compares a user name and the MD5 hash of a password against stored accounts and, on a match,
 * puts the name in the session under "user" before redirecting. GET is passed to doPost, so the
 * same check runs for form posts and for plain links that carry user and pass in the query string.
 */
package control;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.MD5;
import model.User;
import model.UserMod;

/**
 * Logs a customer into the store: from the login form (rep=login),
 * or from the link of the password mail (the new password it carries), then to the password change.
 */
public class AuthenticAccount extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Must run before the first getParameter, or a password with diacritics in a posted form
        // is decoded wrongly and hashes to a different value.
        request.setCharacterEncoding("UTF-8");
        String name = request.getParameter("user");
        String pass = request.getParameter("pass");
        // Any request without rep=login, such as the mailed link, lands on the password change
        // page.
        String url = "index.jsp?customer=changepw";
        if ("login".equals(request.getParameter("rep"))) {
            url = "index.jsp";
        }
        try {
            // Whatever arrives is hashed, so a caller that sends an already hashed password gets
            // it hashed twice and is refused; the store test relies on this.
            pass = MD5.encode(pass);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Only the name and hashed password are filled in; the other five fields are empty
        // strings.
        if (new UserMod().checkLogin(new User(name, pass, "", "", "", "", ""))) {
            request.getSession().setAttribute("user", name);
            // The session id is replaced after the name is stored, so the cookie held before login
            // no longer names the logged-in session; the store test checks that the cookie
            // changes.
            request.changeSessionId();
            response.sendRedirect(url);
        } else {
            response.sendRedirect("index.jsp?login=fail");
        }
    }
}
