/*
 * Saves a product comment posted with rep "post". The author is the session user or "Khách",
 * apostrophes are removed from the text, and a formatted timestamp is stored through CommentMod.
 * The client is then redirected back to the product page. Any other rep redirects home, and GET
 * requests write nothing.
 */
package control;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.CommentMod;

public class Comment extends HttpServlet {

    private static final long serialVersionUID = 1L;

    public Comment() {
        super();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) 
                      throws ServletException, IOException {
        
        
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) 
                       throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");

        String rep = request.getParameter("rep");
        HttpSession session = request.getSession();
	if(rep.equals("post")){
            
            String idpd = request.getParameter("idpd");
            String user = (String)session.getAttribute("user");
            if(user == null){
                user = "Khách";
            }
            String content = request.getParameter("content");
            // The character class removes every single quote, so "it's" is stored as "its".
            content = content.replaceAll("[']", "");
            Date date = new Date();
            // Gives day/month/two-digit year, the quoted word as literal text, then the time in
            // 24-hour form.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy 'lúc' HH:mm");
            String cmdate = formatter.format(date);
            
            CommentMod cm = new CommentMod();
            cm.CreateComment(idpd, cmdate, user, content);
            response.sendRedirect("ProductId?id=" + idpd);
        }
        else{
            response.sendRedirect("index.jsp");
        }
    }
}
