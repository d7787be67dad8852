/*
 * Stand-in for the outside certificate gate: an RMI server of def.ISendFile, registered as "cergate"
 * on port 1234. It keeps the uploaded certificates in its own folder and checks them against the CA
 * certificate it was started with. Start: CerGate <CA certificate file> [folder].
 */
package cergate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import def.ISendFile;

public class CerGate extends UnicastRemoteObject implements ISendFile {

    private static final long serialVersionUID = 1L;
    private final File folder;
    private final X509Certificate ca;
    private OutputStream out;

    public CerGate(File ca, File folder) throws IOException, GeneralSecurityException {
        this.ca = read(ca);
        this.folder = folder;
        folder.mkdirs();
    }

    private static X509Certificate read(File file) throws IOException, GeneralSecurityException {
        try (InputStream in = new FileInputStream(file)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    public void setFileUp(String filename) throws RemoteException {
        try {
            out = new FileOutputStream(new File(folder, filename));
        } catch (IOException e) {
            throw new RemoteException("cannot store " + filename, e);
        }
    }

    public void Upload(byte[] buffer, int read) throws RemoteException {
        try {
            out.write(buffer, 0, read);
        } catch (IOException e) {
            throw new RemoteException("upload failed", e);
        }
    }

    public void closeOutStream() throws RemoteException {
        try {
            out.close();
        } catch (IOException e) {
            throw new RemoteException("upload failed", e);
        }
    }

    /** True when the certificate is within its validity dates and signed by the gate's CA. */
    public boolean verifyCer(String fileName) throws RemoteException {
        try {
            X509Certificate cert = read(new File(folder, fileName));
            cert.checkValidity();
            cert.verify(ca.getPublicKey());
            return true;
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    public String getInfoCertificate(String fileName) throws RemoteException {
        try {
            X509Certificate cert = read(new File(folder, fileName));
            return "Subject: " + cert.getSubjectX500Principal() + "; Issuer: " + cert.getIssuerX500Principal()
                    + "; Valid from " + cert.getNotBefore() + " to " + cert.getNotAfter();
        } catch (IOException | GeneralSecurityException e) {
            throw new RemoteException("not a certificate: " + fileName, e);
        }
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "localhost");
        }
        File folder = new File(args.length > 1 ? args[1] : "cergate-files");
        LocateRegistry.createRegistry(1234).rebind("cergate", new CerGate(new File(args[0]), folder));
        System.out.println("cergate ready on localhost:1234");
    }
}
