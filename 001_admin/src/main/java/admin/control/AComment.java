/*
 * Serves the admin pages for product comments, choosing an action from the rep parameter, which
 * defaults to view. The view action counts one product's comments, pages them ten at a time
 * through CommentMod and forwards that page to the admin index JSP. The three delete actions call
 * CommentMod and then redirect, so reloading the result page repeats only the listing. A new
 * CommentMod is created for each use, and the servlet keeps no state between requests.
 */
package admin.control;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.CommentInfo;
import model.CommentMod;

/**AComment - comment administrator management of user.
 *
 */
public class AComment extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET is handed to doPost, so every action works the same from a link or a form.
        doPost(request, response);

    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        String rep = request.getParameter("rep");
        if (rep == null) {
            rep = "view";
        }
        //show comment of product selected
        if (rep.equals("view")) {
            String id = request.getParameter("id");
            String cmpagex = request.getParameter("cmpage");
            if (cmpagex == null) {
                cmpagex = "1";
            }
            // A non-numeric cmpage throws NumberFormatException here, before the try block, so it
            // does not become a 500 response.
            int cmpage = Integer.parseInt(cmpagex);
            CommentMod cm = new CommentMod();
            try {
                int TongRecords = cm.recordsComment(id);
                // The page count is a ceiling division by ten: 23 comments give 2 full pages plus
                // 1 for the remainder, so pagen is 3.
                int pagen = TongRecords / 10;
                if (TongRecords % 10 != 0) {
                    pagen++;
                }
                // An out-of-range page falls back to 1; with no comments pagen is 0, so every
                // request becomes page 1.
                if (cmpage < 1 || cmpage > pagen) {
                    cmpage = 1;
                }
                int limit = 10;
                // Page 1 reads the last ten rows by offset: with 23 comments, page 1 is offset 13
                // limit 10 and page 2 is offset 3. Page 3 gives offset -7, which becomes offset 0
                // with limit 23 - 20 = 3. With zero comments the limit becomes 0.
                int offset = TongRecords - cmpage * 10;
                if (offset < 0) {
                    offset = 0;
                    limit = TongRecords - (cmpage - 1) * 10;
                }
                List<CommentInfo> cminfo = cm.getComment(id, limit, offset);
                request.setAttribute("cmrecord", pagen);
                request.setAttribute("cminfo", cminfo);
                RequestDispatcher rd = request.getRequestDispatcher("admin/index.jsp?main=viewCM&id=" + id + "&cmpage=" + cmpage);//forward
                rd.forward(request, response);
            } catch (SQLException e) {
                e.printStackTrace();
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }

        }
        //Delete a comment selected
        if (rep.equals("DelCm")) {
            String idpd = request.getParameter("idpd");
            String id = request.getParameter("id");
            String cmpagex = request.getParameter("cmpage");
            CommentMod cm = new CommentMod();
            cm.DeleteCM(id, idpd);
            // Returns to the view of product idpd at the page the delete came from.
            response.sendRedirect("AComment?rep=view&id=" + idpd + "&cmpage=" + cmpagex);
        }
        //Delete multiple comment selected
        if (rep.equalsIgnoreCase("delchoise")) {
            String idpd = request.getParameter("idpd");
            String Trang = request.getParameter("page");
            String idchoiced;
            // Only checkboxes named idchoiced1 through idchoiced10 are read, so at most ten
            // comments go per request; absent ones are skipped.
            for (int i = 1; i < 11; i++) {
                idchoiced = request.getParameter("idchoiced" + i);
                if (idchoiced != null) {
                    CommentMod cm = new CommentMod();
                    cm.DeleteCM(idchoiced, idpd);
                }
            }
            response.sendRedirect("AComment?rep=view&id=" + idpd + "&cmpage=" + Trang);
        }
        //Delete all comment of the product
        if (rep.equals("DelAllCm")) {
            String idpd = request.getParameter("idpd");
            CommentMod cm = new CommentMod();
            cm.DeleteAllCM(idpd);
            // Redirects to the comment view without a product id or page.
            response.sendRedirect("admin/index.jsp?main=viewCM");
        }

    }
}
