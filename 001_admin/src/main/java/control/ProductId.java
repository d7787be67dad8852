/*
 * Loads a product by its numeric id and one page of its comments, then forwards to index.jsp with
 * the product, the page count and the comment list as request attributes. Paging counts from the
 * end of the order getComment returns: page 1 is the last ten rows, the final page whatever is
 * left at the start. A SQLException is printed and answered with status 500.
 */
package control;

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
import model.SanPham;
import model.ThongTinSanPham;

/** The product page: the product and its comments, 10 a page. */
public class ProductId extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");
        String id = request.getParameter("id");
        String cmpagex = request.getParameter("cmpage");
        // With no cmpage the first page is shown.
        if (cmpagex == null) {
            cmpagex = "1";
        }
        int cmpage = Integer.parseInt(cmpagex);
        CommentMod cm = new CommentMod();
        try {
            ThongTinSanPham sanpham = new SanPham().productId(Integer.parseInt(id));
            int TongRecords = cm.recordsComment(id);
            // Ceiling division: 12 comments give 1 full page plus a remainder, so 2 pages; 0
            // comments give 0 pages.
            int pagen = TongRecords / 10;
            if (TongRecords % 10 != 0) {
                pagen++;
            }
            // Any page outside 1 to pagen falls back to 1; with no comments pagen is 0, so every
            // request lands here.
            if (cmpage < 1 || cmpage > pagen) {
                cmpage = 1;
            }
            int limit = 10;
            // Example with 12 comments: page 1 gives offset 2 and limit 10; page 2 gives offset
            // -8, reset to 0, with limit 12 - 10 = 2, the first two rows. With 0 comments the
            // offset and the limit both come out 0.
            int offset = TongRecords - cmpage * 10;
            if (offset < 0) {
                offset = 0;
                limit = TongRecords - (cmpage - 1) * 10;
            }
            List<CommentInfo> cminfo = cm.getComment(id, limit, offset);
            request.setAttribute("sanpham", sanpham);
            request.setAttribute("cmrecord", pagen);
            request.setAttribute("cminfo", cminfo);
            // The clamped page number, not the requested one, goes into the forwarded URL.
            RequestDispatcher rd = request.getRequestDispatcher("index.jsp?main=product&id=" + id + "&cmpage=" + cmpage);
            rd.forward(request, response);
        } catch (SQLException e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
}
