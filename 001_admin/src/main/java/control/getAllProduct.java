/*
 * Serves paged product listings in three modes, chosen by the "rep" parameter: a plain listing, a
 * listing ordered by price, and a listing filtered by category. Each mode asks SanPham for a row
 * count and turns it into a count of nine-item pages. It then clamps the requested page, converts
 * it to a limit and an offset, fetches that slice and forwards to index.jsp. The list goes in
 * "sanpham" and the page count in "TongSoTrang"; a SQLException is logged and answered with HTTP
 * 500.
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

public class getAllProduct extends HttpServlet {

    private static final long serialVersionUID = 2L;
    
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        PrintWriter out = response.getWriter();
        
        // A missing rep falls back to the plain listing; any value other than the three handled
        // ones produces no content.
        String rep = request.getParameter("rep");
        if(rep == null)
        {
            rep = "show";
        }
        if(rep.equals("show"))
        {
            try {
                //get records of all products in shop
                int records = new SanPham().recordsnumber();
                // Ceiling division: 20 records give 20/9 = 2, plus one for the remainder, so 3
                // pages; 0 records give 0 pages.
                int pagenum = records/9;
                if (records%9 != 0) pagenum++; // partial last page
                

                String Trang = request.getParameter("page");
                if (Trang == null) {
                    Trang = "1";
                }
                //phan trang
                int pages = Integer.parseInt(Trang);
                // A page outside 1..pagenum is reset to 1, and with zero records pagenum is 0, so
                // any page becomes 1. A non-numeric page value makes parseInt throw
                // NumberFormatException, which this catch does not take, so it leaves the method.
                if (pages < 1 || pages > pagenum) {
                    pages = 1;
                }
                // Pages count backwards from the end of the query's row order. With 20 records,
                // page 1 gives offset 11 (rows 12-20) and page 2 gives offset 2 (rows 3-11).
                int offset = records - (9 * pages);
                int limit = 9;
                // Only a page that would start before row 0 lands here, and it takes what is left
                // at the front. With 20 records, page 3 gives offset -7, so offset 0 and limit 20
                // - 18 = 2. With 0 records the limit becomes 0 and the list is empty.
                if (offset < 0) {
                    offset = 0;
                    limit = records - (9 * (pages - 1));
                }
                List<ThongTinSanPham> sanpham = new SanPham().getAll(limit, offset);
                request.setAttribute("sanpham", sanpham);
                request.setAttribute("TongSoTrang", pagenum);
                // The forward URL carries the page parameter as received, not the clamped page
                // number.
                RequestDispatcher rd= request.getRequestDispatcher("index.jsp?main=allproduct&page="+Trang);
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(getAllProduct.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }finally{
            // Closes the writer after the forward or the error response, in this branch only.
            out.close();
            }
        }
        
        if(rep.equals("byprice"))
        {
            try {       
                // Same paging as the plain listing, but the slice comes from the price-ordered
                // query, so page 1 holds the last nine rows of that ordering.
                int records = new SanPham().recordsnumber();
                int pagenum = records/9;
                if (records%9 != 0) pagenum++;

                String Trang = request.getParameter("page");
                if (Trang == null) { 
                    Trang = "1";
                }
                int pages = Integer.parseInt(Trang);
                if (pages < 1 || pages > pagenum) {
                    pages = 1;
                }
                int offset = records - (9 * pages);
                int limit = 9;
                if (offset < 0) {
                    offset = 0;
                    limit = records - (9 * (pages - 1));
                }
                List<ThongTinSanPham> sanpham = new SanPham().getAllbyPrice(limit, offset);
                request.setAttribute("sanpham", sanpham);
                request.setAttribute("TongSoTrang", pagenum);
                RequestDispatcher rd= request.getRequestDispatcher("index.jsp?main=allproductbyprice&page="+Trang);
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(getAllProduct.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }

        if(rep.equals("bycategory"))
        {
            try {
                // The same category text feeds both the count and the fetch, so the page count
                // matches the substring filter in SanPham; a missing cate reaches both as null.
                String cate = request.getParameter("cate");
                int records = new SanPham().recordsbycategory(cate);
                int pagenum = records/9;
                if (records%9 != 0) pagenum++;

                String Trang = request.getParameter("page");
                if (Trang == null) {
                    Trang = "1";
                }
                int pages = Integer.parseInt(Trang);
                if (pages < 1 || pages > pagenum) {
                    pages = 1;
                }
                int offset = records - (9 * pages);
                int limit = 9;
                if (offset < 0) {
                    offset = 0;
                    limit = records - (9 * (pages - 1));
                }
                List<ThongTinSanPham> sanpham = new SanPham().byCategory(limit, offset, cate);
                request.setAttribute("sanpham", sanpham);
                request.setAttribute("TongSoTrang", pagenum);
                RequestDispatcher rd= request.getRequestDispatcher("index.jsp?main=category&page="+Trang);
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(getAllProduct.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    /**
     * GET and POST are handled identically.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo() {
        return "Short description";
    }

}
