/*
 * Declares a Java RMI remote interface for sending file bytes in buffers and querying certificates
 * by file name.
 */
package def;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending Remote lets RMI export and stub this interface, so every method declares
 * RemoteException.
 */
public interface ISendFile extends Remote {

    public void setFileUp(String filename) throws RemoteException;

    public void Upload(byte[] buffer, int read) throws RemoteException;

    public void closeOutStream() throws RemoteException;

    public boolean verifyCer(String fileName) throws RemoteException;

    public String getInfoCertificate(String fileName) throws  RemoteException;
}
