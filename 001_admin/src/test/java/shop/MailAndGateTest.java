/*
 * Tests the mail and signed-payment paths end to end. The mail tests run a GreenMail SMTP server,
 * point the mail.smtp.host and mail.smtp.port system properties at it and read what arrived. The
 * payment tests start CerGate once with a CA certificate, sign the checkout text with a customer
 * key, post it with a certificate to CheckOnlinePayment, then drive the bank return.
 */
package shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpRequest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import cergate.CerGate;
import model.MD5;

class MailAndGateTest extends Web {

    /**
     * Holds ca.pem, customer.key, customer.pem and other.pem used below.
     */
    static final Path CER = Path.of("src/test/resources/cer");
    /**
     * Static, so CerGate.main runs only once per JVM for all tests of this class.
     */
    static boolean gate;

    /** Runs the body with GreenMail on localhost as the shop's SMTP server, and returns what arrived. */
    MimeMessage[] withMail(Body body) throws Exception {
        // A dynamic port avoids clashes with other servers, and disabled authentication lets
        // Mail.send's login succeed with any password.
        GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort()).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        // These properties outlive the call: once the server stops, later sends still target its
        // port and fail, which the tests use to reach the failure page.
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        try {
            body.run();
            return mail.getReceivedMessages();
        } finally {
            mail.stop();
        }
    }

    interface Body {
        void run() throws Exception;
    }

    @Test
    void contactMailsTheShopOrFailsWithoutServer() throws Exception {
        MimeMessage[] got = withMail(() -> post("Contact", "subject", "Hỏi giá", "realname", "Lan", "email", "lan@mail.vn", "content", "Giá bao nhiêu?"));
        assertTrue(last.toString().endsWith("stt=ok"));
        // The contact form mails the shop's own address, not the sender's.
        assertEquals("contact@shop.example", got[0].getAllRecipients()[0].toString());
        assertEquals("Hỏi giá", got[0].getSubject());
        // The body is the content, the real name and the e-mail joined by spaces.
        assertEquals("Giá bao nhiêu? Lan lan@mail.vn", got[0].getContent().toString().trim());
        // Outside withMail the server is stopped, so sending fails and the page shows the error.
        assertTrue(post("Contact", "subject", "s", "realname", "r", "email", "e", "content", "c").contains("Không gửi được thư"));
    }

    @Test
    void forgotPasswordMailsALinkThatLogsIn() throws Exception {
        customer("lan", "pw", "lan@mail.vn");
        // An e-mail that does not match the account is refused before any mail is sent.
        assertTrue(post("ForgotPass", "user", "lan", "email", "khac@mail.vn").contains("không khớp"));
        MimeMessage[] got = withMail(() -> assertTrue(post("ForgotPass", "user", "lan", "email", "lan@mail.vn").contains("Đã gửi thư đăng nhập tới lan@mail.vn")));
        assertEquals("lan@mail.vn", got[0].getAllRecipients()[0].toString());
        String body = got[0].getContent().toString();
        // The mail must not carry the stored hash of the password.
        assertFalse(body.contains(MD5.encode("pw")));
        // 33 is the length of the prefix searched for, so the substring starts at the path, and
        // the split keeps it up to the first whitespace.
        String link = body.substring(body.indexOf("http://localhost:8080/WebProject/") + 33).split("\\s")[0];
        // Following the link logs the customer in.
        assertTrue(get(link).contains("Xin chào <b>lan</b>"));
        assertTrue(post("ForgotPass", "user", "lan", "email", "lan@mail.vn").contains("Không gửi được thư"));
    }

    /** Logs in, buys a product and posts the certificate with the checkout data signed by the customer's key (or a wrong text). */
    String checkOnline(String certificate, boolean rightData) throws Exception {
        // Starts CerGate with the CA certificate and an output directory under target, on first
        // use only.
        if (!gate) CerGate.main(new String[] {CER.resolve("ca.pem").toString(), "target/cergate-files"});
        gate = true;
        login("lan");
        product("Ấm", 10000, "Quà", "ConHang");
        post("Cart", "rep", "buy", "id", "1", "qtt", "2");
        String page = get("Cart?rep=checkout");
        // The 5 skips the pre tag itself; with rightData false the signed text Total: 0 differs
        // from the checkout text.
        String data = rightData ? page.substring(page.indexOf("<pre>") + 5, page.indexOf("</pre>")) : "Total: 0";
        // Strips the PEM header and footer lines and all whitespace, leaving the base64 of a
        // PKCS#8 key.
        String key = Files.readString(CER.resolve("customer.key")).replaceAll("-----[A-Z ]+-----|\\s", "");
        Signature s = Signature.getInstance("MD5withRSA");
        s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
        // The signature covers the UTF-8 bytes of the text, signed with MD5withRSA.
        s.update(data.getBytes("UTF-8"));
        // A hand-built multipart body with boundary XYZ: the base64 signature as signedOrder and
        // the certificate file as cername.
        String b = "--XYZ\r\nContent-Disposition: form-data; name=\"signedOrder\"\r\n\r\n" + Base64.getEncoder().encodeToString(s.sign())
                + "\r\n--XYZ\r\nContent-Disposition: form-data; name=\"cername\"; filename=\"c.pem\"\r\n\r\n" + Files.readString(CER.resolve(certificate)) + "\r\n--XYZ--\r\n";
        return send(HttpRequest.newBuilder(URI.create(base + "CheckOnlinePayment")).header("Content-Type", "multipart/form-data; boundary=XYZ")
                .POST(HttpRequest.BodyPublishers.ofString(b)));
    }

    @Test
    void validCertificateThenBankReturnWritesBill() throws Exception {
        get("PayFromBank?success=1&customer=KH9");
        // A bank return before any verified checkout writes no bill.
        assertEquals("", rows("select * from bill"));
        String page = checkOnline("customer.pem", true);
        assertTrue(page.contains("Chứng chỉ và chữ ký hợp lệ: Subject: CN=Khach Hang; Issuer: CN=Shop CA"));
        get("PayFromBank?success=0&customer=KH9");
        // success=0 writes nothing.
        assertEquals("", rows("select * from bill"));
        assertTrue(get("PayFromBank?success=1&customer=KH9").contains("Thanh toán thành công"));
        // Only the later success=1 stores the bill: total 20000 = 2 × 10000, payinfo carrying the
        // customer value KH9.
        assertEquals("lan|[1] Ấm x 2; |BankTransfer: KH9|20000|wait\n", rows("select user, idproduct, payinfo, total, status from bill"));
        // The cart is emptied once the bill is written.
        assertTrue(get("index.jsp?customer=mycart").contains("Giỏ hàng trống"));
    }

    @Test
    void certificateOfAnotherCaIsRefused() throws Exception {
        // other.pem is self-issued (subject equals issuer), so it fails the CA check.
        assertTrue(checkOnline("other.pem", true).contains("Chứng chỉ không hợp lệ: Subject: CN=Khach Hang; Issuer: CN=Khach Hang"));
        get("PayFromBank?success=1&customer=KH9");
        // After the refusal, a bank return writes no bill.
        assertEquals("", rows("select * from bill"));
    }

    @Test
    void wrongSignatureIsRefused() throws Exception {
        // Signing other text than the checkout text is refused even with a valid certificate.
        assertTrue(checkOnline("customer.pem", false).contains("Chữ ký không đúng"));
    }
}
