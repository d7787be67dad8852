/*
 * Handles a forgotten-password request. The user name and email are cleaned, and UserMod confirms
 * that they belong together. On a match, the value from getpassforgot is mailed to that address
 * inside an AuthenticAccount link. Every path forwards to the forgot-password view, and request
 * attributes tell the page which case occurred.
 */
package control;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.Mail;
import model.UserMod;

public class ForgotPass extends HttpServlet {

    private static final long serialVersionUID = 2L;

    public ForgotPass() {
        super();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        String name = request.getParameter("user");
        // Percent signs and single quotes are removed from both inputs. A missing user parameter
        // makes this call throw, while a missing email is passed on as null.
        name = name.replaceAll("[%']", "");
        String mail = request.getParameter("email");
        if (mail != null) {
            mail = mail.replaceAll("[%']", "");
        }
        
        // Stays "ok" unless the lookup or the mail fails. The page can then tell a wrong name or
        // email ("ok" with getpasserror) from a mail failure ("fail").
        String connectOk = "ok";
        
        UserMod usermod = new UserMod();

        boolean isCorrect = usermod.checkforgotpass(name, mail);

        if (isCorrect) {

            try {
                String getpass = usermod.getpassforgot(name, mail);
                // getemail is set only on the success path, so its presence marks a sent mail.
                request.setAttribute("getemail", mail);

                String smtpServer = "smtp.gmail.com";
                String to = mail;
                String from = "sender@shop.example";
                String password = "YOUR_MAIL_PASSWORD";

                String subject = "[Do Luu Niem] - Phuc Hoi Mat Khau";
                String text = "Vui lòng Click vào link duoi dây dê dang nhâp,\n"
                        + "Sau khi dang nhap, ban nên dôi mât khâu dê dam bao tính an toàn.\n";
                // The link carries the user name and the getpassforgot value as plain query
                // parameters, without URL encoding.
                String body = text + "http://localhost:8080/WebProject/AuthenticAccount?user=" + name + "&pass=" + getpass;
                body = body + "\n\n-------------------------\n" + "Ban Quan Tri [Do Luu Niem]";
                Mail.send(smtpServer, to, from, password, subject, body);

                RequestDispatcher transferexist = getServletContext().getRequestDispatcher("/index.jsp?customer=forgot-pass");
                transferexist.forward(request, response);
            } catch (Exception e) {
                // Any failure, in getpassforgot or in sending, is reported the same way.
                connectOk = "fail";
                request.setAttribute("getpasserror", name);
                request.setAttribute("connecterror", connectOk);
                RequestDispatcher transferexist = getServletContext().getRequestDispatcher("/index.jsp?customer=forgot-pass");
                transferexist.forward(request, response);
                e.printStackTrace();
            }

        } 
        else {
            request.setAttribute("getpasserror", name);
            request.setAttribute("connecterror", connectOk);
            RequestDispatcher transferexist = getServletContext().getRequestDispatcher("/index.jsp?customer=forgot-pass");
            transferexist.forward(request, response);
        }
    }
}
