/*
 * Sends a contact-form message by mail. The content, sender name and email are joined into one
 * body and passed to Mail.send. The client is then redirected to the contact view with stt=ok, or
 * stt=fail on any exception; GET requests write nothing.
 */
package control;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.Mail;

public class Contact extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
   
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        try {

            String smtpServer = "smtp.gmail.com";
            String to = "contact@shop.example";
            String from = "sender@shop.example";
            String password = "YOUR_MAIL_PASSWORD";

            String subject = request.getParameter("subject");
            String realname = request.getParameter("realname");
            String email = request.getParameter("email");

            String body = request.getParameter("content");
            // Fields are joined with single spaces, so content C, name N and email E give "C N E";
            // a missing field appears as "null".
            body = body + " " + realname + " " + email;
            Mail.send(smtpServer, to, from, password, subject, body);
            response.sendRedirect("index.jsp?customer=contact&stt=ok");

        } catch (Exception e) {

            e.printStackTrace();
            response.sendRedirect("index.jsp?customer=contact&stt=fail");

        }
    }
}
