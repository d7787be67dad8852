/*
 * Builds one UTF-8 plain-text message and sends it over SMTP with authentication and STARTTLS,
 * logging in as from with password. MailAndGateTest points it at a local server through the system
 * properties.
 */
package model;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Mail {

    /** Sends a plain text mail; the JVM's mail.smtp.host and mail.smtp.port, where given, win over smtpServer. */
    public static void send(String smtpServer, String to, String from, String password, String subject, String body) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", smtpServer));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // Waits at most 10 seconds to connect, so an unreachable server makes send fail rather
        // than hang on the connect.
        props.put("mail.smtp.connectiontimeout", "10000");
        Session session = Session.getInstance(props);
        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(from));
        // The to string may hold several addresses separated by commas.
        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        msg.setSubject(subject, "UTF-8");
        msg.setText(body, "UTF-8");
        // Failures in connecting, logging in or delivering reach the caller as MessagingException.
        Transport.send(msg, from, password);
    }
}
