package model;

import java.io.FileInputStream;
import java.util.Base64;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class MySignature {

    public boolean verify(String data, String signature, String cerFile) throws Exception {
        byte[] signatureB = Base64.getMimeDecoder().decode(signature); //giai ma chuoi signature tu base64
        Signature s = Signature.getInstance("MD5WithRSA"); //khoi tao signature su dung MD5 + RSA
        FileInputStream cerIn1 = new FileInputStream(cerFile); //doc tu file chung chi
        BouncyCastleProvider provider1 = new BouncyCastleProvider(); //khoi tao provider cua BouncyCastle
        CertificateFactory cf1 = CertificateFactory.getInstance("X.509", provider1); //khoi tao certificate factory
        X509Certificate cert1 = (X509Certificate) cf1.generateCertificate(cerIn1); //doc certificate tu file
        cerIn1.close();
        //kiem tra signature
        s.initVerify(cert1.getPublicKey()); //khoi tao verify
        byte[] dataB = data.getBytes("UTF-8"); //dua vao dang byte
        s.update(dataB); //cap nhat noi dung msg can verify
        return (s.verify(signatureB)); //kiem tra
    }
}
