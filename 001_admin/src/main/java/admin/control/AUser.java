/*
 * Handles admin user management and the login, logout and password change flows, selected by the
 * rep parameter, which defaults to view. The listing pages users nine at a time through UserMod
 * and forwards to the admin index JSP; delete actions call UserMod and redirect back to the
 * listing. Login hashes the password with MD5, checks it through UserMod and stores the name in
 * the session attribute user. Both logout actions remove that attribute, and password change reads
 * it to know whose password to check and replace.
 */
package admin.control;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.MD5;
import model.User;
import model.UserMod;

/**
 * Servlet implementation class AUser
 */
public class AUser extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET is handed to doPost, so login, logout and deletes all run the same for links and
        // forms.
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        String rep = request.getParameter("rep");
        if (rep == null) {
            rep = "view";
        }

        //show user list
        if (rep.equals("view")) {
            try {
                int records = new UserMod().recordsnumberUser();
                // Ceiling division by nine: 19 users give 2 full pages plus 1, so pagenum is 3.
                int pagenum = records / 9;
                if (records % 9 != 0) {
                    pagenum += 1;
                }
                String Trang = request.getParameter("page");
                if (Trang == null) {
                    Trang = "1";
                }
                int pages = Integer.parseInt(Trang);
                if (pages < 1 || pages > pagenum) {
                    pages = 1;
                }
                // Pages count back from the end of the offset range: with 19 users, page 1 is
                // offset 10 limit 9 and page 2 is offset 1. Page 3 gives offset -8, which becomes
                // offset 0 with limit 19 - 18 = 1.
                int offset = records - 9 * pages;
                int limit = 9;
                if (offset < 0) {
                    offset = 0;
                    limit = records - 9 * (pages - 1);
                }
                List<User> user = new UserMod().getAll(limit, offset);
                request.setAttribute("alluser", user);
                request.setAttribute("TongSoTrang", pagenum);
                // The forward URL carries the page text as received, while the rows come from the
                // clamped page number.
                RequestDispatcher rd = request.getRequestDispatcher("admin/index.jsp?main=user&page=" + Trang);//forward
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(AUser.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        //Delete a user
        if (rep.equals("delacustomer")) {
            String username = request.getParameter("usern");
            String Trang = request.getParameter("page");
            UserMod um = new UserMod();
            // Deletes by the user name in usern, then returns to the same listing page.
            um.DeleteaCustomer(username);
            response.sendRedirect("AUser?rep=view&page=" + Trang);
        }

        //Delete multiple user
        if (rep.equalsIgnoreCase("delchoise")) {
            String idchoiced;
            String Trang = request.getParameter("page");
            // Reads idchoiced1 through idchoiced10, so at most ten user names are deleted per
            // request.
            for (int i = 1; i < 11; i++) {
                idchoiced = request.getParameter("idchoiced" + i);
                if (idchoiced != null) {
                    UserMod um = new UserMod();
                    um.DeleteaCustomer(idchoiced);
                }
            }
            response.sendRedirect("AUser?rep=view&page=" + Trang);
        }
        if (rep.equals("delall")) {
            UserMod um = new UserMod();
            // Removes every customer through UserMod and returns to the first listing page.
            um.DeleteAllCustomer();
            response.sendRedirect("AUser?rep=view");
        }
        //Admin,staff Login
        if (rep.equals("login")) {
            String name = request.getParameter("user");
            String pass = request.getParameter("pass");

            try {
                // Passwords are compared in MD5 form, so the submitted one is hashed before the
                // lookup.
                pass = MD5.encode(pass);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // Percent signs and single quotes are stripped before the name is checked and stored,
            // so the session holds the stripped name.
            name = name.replaceAll("[%']", "");
            // Only the name and hashed password are filled in; the remaining constructor fields
            // get empty strings.
            User user = new User(name, pass, "", "", "", "", "");
            UserMod usermod = new UserMod();
            boolean isExist = usermod.checkLogin(user);
            if (isExist) {
                HttpSession session = request.getSession();
                // The session id changes before the user attribute is stored, so the id the
                // browser held before login is not the one that carries the logged-in state.
                request.changeSessionId();
                session.setAttribute("user", name);

                response.sendRedirect("admin/index.jsp");
            } else {
                // A failed login returns to the login page with no message attribute set.
                response.sendRedirect("admin/login.jsp");
            }
        }
        //Logout
        if (rep.equals("logout")) {
            HttpSession session = request.getSession();
            // Only the user attribute is removed; the session itself stays alive.
            session.removeAttribute("user");//xoa session hien tai
            response.sendRedirect("admin/index.jsp");
        }
        //Logout store
        if (rep.equals("logout-store")) {
            // The storefront logout clears three session attributes and goes to the store index
            // instead of the admin one.
            HttpSession session = request.getSession();
            session.removeAttribute("user");
            session.removeAttribute("obj");
            session.removeAttribute("giohang");
            response.sendRedirect("index.jsp");
        }
        //Change user Password
        if (rep.equals("changepw")) {
            HttpSession session = request.getSession();
            // The user name comes from the session set at login; both passwords come from the
            // form.
            String user = (String) session.getAttribute("user");
            String passold = request.getParameter("passold");
            String passnew = request.getParameter("passnew");
            try {
                // Both are hashed so the check and the stored new value use the same MD5 form as
                // login.
                passold = MD5.encode(passold);
                passnew = MD5.encode(passnew);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (passold != null) {
                UserMod usermod = new UserMod();
                // checkpass must confirm the old hash for this user before changepass writes the
                // new one.
                boolean isCorrect = usermod.checkpass(user, passold);
                if (isCorrect) {
                    usermod.changepass(user, passnew);
                    // Both branches forward to the same changepw page and differ only in the
                    // attribute set: passnew on success, passnewattempt on failure.
                    request.setAttribute("passnew", passnew);
                    // The servlet-context dispatcher takes a context-relative path, hence the
                    // leading slash.
                    RequestDispatcher transfer = getServletContext().getRequestDispatcher("/admin/index.jsp?main=changepw"); // show the Page.
                    transfer.forward(request, response);
                } else {
                    request.setAttribute("passnewattempt", passnew);
                    RequestDispatcher transfer = getServletContext().getRequestDispatcher("/admin/index.jsp?main=changepw"); // show the Page.
                    transfer.forward(request, response);
                }
            } else {
                // When passold is null after hashing, nothing is checked and the browser goes to
                // the store index.
                response.sendRedirect("index.jsp");
            }

        }
    }
}
