/*
 * Changes the logged-in user's password. Both submitted values are hashed with MD5.encode, and the
 * old hash is checked against the session user through UserMod; on a match the new hash is stored.
 * Either way the request is forwarded to the change-password view. "passnew" is set on success and
 * "passnewattempt" on failure, so the page can tell the two outcomes apart.
 */
package control;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.MD5;
import model.UserMod;

public class ChangePass extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) 
                      throws ServletException, IOException {
        doPost(request, response);
        
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) 
                       throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");
        
        HttpSession session = request.getSession();
        String user = (String)session.getAttribute("user");
        
        String passold = request.getParameter("passold");
        String passnew = request.getParameter("passnew");
        
        // If the algorithm is unavailable the exception is only printed, and both variables keep
        // the raw parameter values.
        try {
            passold = MD5.encode(passold);
            passnew = MD5.encode(passnew);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
      
        // A null old value skips the check entirely and sends the client back to the home page.
        if(passold != null){
            UserMod usermod = new UserMod();   
            // user comes straight from the session and is passed on even when nobody is logged in.
            boolean isCorrect = usermod.checkpass(user,passold);
            if(isCorrect){
                    usermod.changepass(user,passnew);
                    request.setAttribute("passnew", passnew);
                    RequestDispatcher transfer = getServletContext().getRequestDispatcher("/index.jsp?customer=changepw");
                    transfer.forward(request,response);
            }
            else{
                    request.setAttribute("passnewattempt", passnew);
                    RequestDispatcher transfer = getServletContext().getRequestDispatcher("/index.jsp?customer=changepw");
                    transfer.forward(request,response);
            }
        }
        else{
            response.sendRedirect("index.jsp");
        }
    }
}
