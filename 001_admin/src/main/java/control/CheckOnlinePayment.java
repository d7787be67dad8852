/*
 * Checks a customer's signed order before a bank payment. The certificate and the signature arrive
 * as a multipart form, and the signature is verified locally against a string rebuilt from the
 * session bill list and cart total. Only after that succeeds is the certificate streamed to an RMI
 * service for its own check. Every outcome forwards to the checkout view with "checkmsg" set to
 * "sign", "cer", "ok" or, on any exception, "connect". Only the "ok" path sets the session flag
 * "validCert", which PayFromBank requires before it saves a bill.
 */
package control;

import com.oreilly.servlet.MultipartRequest;

import def.ISendFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.CartMod;
import model.MySignature;
import model.RandomNameUploading;

/** @description
 * 
 * Used to check Digital Signature & Certificate.
 * Posts the cert and signedBill to remote, which is used to verify.
 * The results are returned back. 
 */
public class CheckOnlinePayment extends HttpServlet {

    private static final long serialVersionUID = 1L;

    public CheckOnlinePayment() {
        super();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            // The cer directory under the web root receives the uploads and is created on first
            // use; mkdir creates only the last path level.
            String folder = getServletContext().getRealPath("cer");
            File f = new File(folder);
            if (!f.exists()) {
                f.mkdir();
            }

            // MultipartRequest rejects files above 5 * 1024 * 1024 = 5,242,880 bytes by throwing,
            // which ends in the "connect" outcome. Saved files are renamed by RandomNameUploading,
            // so filen is the name on disk after that renaming.
            MultipartRequest mtr = new MultipartRequest(request, folder, 5 * 1024 * 1024, "UTF-8", new RandomNameUploading());
            String filen = mtr.getFilesystemName("cername");
            String signedOrder = mtr.getParameter("signedOrder");
            HttpSession session = request.getSession();
            Object obj = session.getAttribute("giohang");
            // A missing cart makes the Tongtien call below throw, which also leads to the
            // "connect" outcome.
            CartMod giohang = (CartMod) obj;

            // The signed text must equal this exact concatenation. For a bill list L and a total
            // of 150000.6 it is L followed by "Total: 150001", because Math.round yields a long
            // with no decimals.
            String data = session.getAttribute("billlist") + "Total: " + Math.round(giohang.Tongtien());
            MySignature ms = new MySignature();
            if (ms.verify(data, signedOrder, folder + "/" + filen)) {
                //Upload file to remote
                Registry reg = LocateRegistry.getRegistry("localhost", 1234);
                // The remote object bound as "cergate" in the registry on localhost port 1234 does
                // the certificate upload and checks.
                Remote remote = reg.lookup("cergate");
                ISendFile sendFile = (ISendFile) remote;
    
                BufferedInputStream fileIn = new BufferedInputStream(new FileInputStream(folder + "/" + filen));
                int count;
                byte[] buffU = new byte[1024];
                // setFileUp must name the file before any Upload call, and closeOutStream must
                // follow the last chunk. Each call sends only count bytes, so the final partial
                // 1024-byte buffer does not resend stale bytes.
                sendFile.setFileUp(filen);
                while ((count = fileIn.read(buffU)) != -1) {
                    sendFile.Upload(buffU, count);
                }
                sendFile.closeOutStream();
                fileIn.close();
                //verify certificate
                if (!sendFile.verifyCer(filen)) {
                    //Invalid Cert
                    request.setAttribute("cerinfo", sendFile.getInfoCertificate(filen));
                    // Both certificate outcomes read the certificate info first and then delete
                    // the local copy; on this path the session flag stays unset.
                    request.setAttribute("checkmsg", "cer");
                    //delete the file on server
                    File temp = new File(folder + "/" + filen);
                    temp.delete();

                    RequestDispatcher rd = request.getRequestDispatcher("index.jsp?customer=checkout");
                    rd.forward(request, response);
                    return;
                }

                //Valid Cert
                request.setAttribute("cerinfo", sendFile.getInfoCertificate(filen));
                request.setAttribute("checkmsg", "ok");
                //delete the file on server
                File temp = new File(folder + "/" + filen);
                temp.delete();
                // PayFromBank checks this flag before saving a bill and removes it afterwards.
                session.setAttribute("validCert", "valid");
                RequestDispatcher rd = request.getRequestDispatcher("index.jsp?customer=checkout");
                rd.forward(request, response);
                return;

            } else {
                //-- Could not verify
                request.setAttribute("checkmsg", "sign");
                // A signature mismatch forwards without contacting the remote service.
                RequestDispatcher rd = request.getRequestDispatcher("index.jsp?customer=checkout");
                rd.forward(request, response);
                return;

            }
        } catch (Exception e) {
            // The message goes only to standard output; the page sees just the generic "connect"
            // code.
            System.out.println(e.getMessage());
            request.setAttribute("checkmsg", "connect");
            RequestDispatcher rd = request.getRequestDispatcher("index.jsp?customer=checkout");
            rd.forward(request, response);
        }

    }

}
