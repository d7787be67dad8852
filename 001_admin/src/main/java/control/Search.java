/*
 * Searches products by name and category in pages of nine. It counts matches through
 * SanPham.recordsearch, derives the page count and clamps the requested page. It then computes a
 * limit and offset, fetches the rows with search and forwards them to the search view. A category
 * of "all" or none means every category. A SQLException is logged and answered with status 500.
 */
package control;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.SanPham;
import model.ThongTinSanPham;

public class Search extends HttpServlet {

    private static final long serialVersionUID = 2L;

    public Search() {
        super();
    }

    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html; charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        PrintWriter out = response.getWriter();
        try {
            SanPham c = new SanPham();

            String name = request.getParameter("name");
            if (name == null) {
                name = "";
            }
            String pageNumberString = request.getParameter("page");
            String cate = request.getParameter("cate");
            String catepar = cate;
            // catepar keeps "all" for the forwarded URL, while cate becomes the SQL wildcard used
            // for the count.
            if (cate == null || cate.equals("all")) {
                cate = "%";
                catepar = "all";
            }

            //connect DB to count results searching
            String namer = name.replaceAll("%20", " ");
            // A literal "%20" has already become a space; here percent signs and single quotes are
            // dropped, and Đ/đ become D/d before counting.
            namer = namer.replaceAll("[%']", "");
            namer = namer.replaceAll("Đ", "D");
            namer = namer.replaceAll("đ", "d");

            int TongRecords = c.recordsearch(namer, cate);
            //Processing paging
            int pagen = TongRecords / 9;
            if (TongRecords % 9 != 0) {
                pagen = pagen + 1;
            }
            if (pageNumberString == null) {
                pageNumberString = "1";
            }
            int pageNumber = Integer.parseInt(pageNumberString);
            // A page number out of range falls back to 1. With zero matches pagen is 0, so every
            // requested page becomes 1.
            if (pageNumber < 1 || pageNumber > pagen) {
                pageNumber = 1;
            }
            //-- Process Search
            if (name != null) {
                // name is never null at this point, so this cleaning always runs. The UTFToASCI
                // result is used both for the query and in the forwarded URL.
                String namerl = name.replaceAll("%20", " ");
                namerl = namerl.replaceAll("[%']", "");
                namerl = namerl.replaceAll("Đ", "D");
                namerl = namerl.replaceAll("đ", "d");
                name = new SanPham().UTFToASCI(namerl);
            }

            if (cate != null) {
                // cate is never null here either, and it gets the same cleaning and conversion as
                // the name.
                String caterl = cate.replaceAll("%20", " ");
                caterl = caterl.replaceAll("[%']", "");
                caterl = caterl.replaceAll("Đ", "D");
                caterl = caterl.replaceAll("đ", "d");
                cate = new SanPham().UTFToASCI(caterl);
            }

            // Pages are counted back from the end of the matching rows. With 20 matches, page 1
            // reads 9 rows at offset 11 and page 2 reads 9 at offset 2. Page 3 gives offset -7, so
            // the offset becomes 0 and the limit 20 - 18 = 2.
            int limit = 9, offset = TongRecords - (9 * pageNumber);
            if (offset < 0) {
                offset = 0;
                limit = TongRecords - (9 * (pageNumber - 1));
            }
            List<ThongTinSanPham> sanpham = c.search(limit, offset, name, cate);
            request.setAttribute("sanpham", sanpham);
            request.setAttribute("recordbysearchn", pagen);
            // The page number sent on is the clamped value, not the raw parameter.
            RequestDispatcher rd = request.getRequestDispatcher("index.jsp?main=search&cate=" + catepar + "&name=" + name + "&page=" + pageNumber);
            rd.forward(request, response);
        } catch (SQLException ex) {
            Logger.getLogger(Search.class.getName()).log(Level.SEVERE, null, ex);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            // The writer obtained at the start is closed after the forward or after the error
            // response.
            out.close();
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }

    public String getServletInfo() {
        return "Short description";
    }
}
