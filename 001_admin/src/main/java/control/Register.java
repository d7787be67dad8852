/*
 * Checks the user name, then the e-mail, against existing customers and stores a new customer with
 * an MD5-hashed password only when neither is taken. The redirect's stt value is user, email or
 * ok, reporting which case occurred.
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

/** Registers a customer unless the user name or the e-mail is taken. */
public class Register extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        // The % and ' characters are removed before the taken-name check, so both the check and
        // the stored record use the stripped name.
        String user = request.getParameter("user").replaceAll("[%']", "");
        String pass = request.getParameter("pass");
        String email = request.getParameter("email");
        UserMod usermod = new UserMod();
        String stt = "ok";
        // The name is tested first, so when both name and e-mail are taken stt reports user.
        if (usermod.checkRegister(user)) {
            stt = "user";
        } else if (usermod.checkEmail(email)) {
            stt = "email";
        } else {
            try {
                pass = MD5.encode(pass);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Address, phone, realname and cmnd are stored as the request gives them.
            usermod.Register(new User(user, pass, email, request.getParameter("address"), request.getParameter("phone"),
                    request.getParameter("realname"), request.getParameter("cmnd")));
        }
        response.sendRedirect("index.jsp?customer=register&stt=" + stt);
    }
}
