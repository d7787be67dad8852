/*
 * Handles admin product management, routed by rep, which defaults to showAll. Two product lists
 * are handled side by side: the full list, counted and read through SanPham recordsnumber and
 * getAll, and the PDSO list, read through recordsnumberPDSO and getAllPDSO. Each list has its own
 * view, edit, update and delete actions, and each action's redirects return to its own list. Reads
 * go through SanPham and writes through ProductMods, and each write that runs ends with a redirect
 * to a listing, so a reload repeats only the read.
 */
package admin.control;

import admin.model.ProductMods;

import java.io.IOException;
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

/**ProductController management product administrator.
 *
 */
public class ProductController extends HttpServlet {
    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET is handed to doPost, so every action works from a link or a form.
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");

        response.setContentType("text/html; charset=UTF-8");
        String rep = request.getParameter("rep");
        if (rep == null) {
            rep = "showAll";
        }
        //create new product and add product
        if (rep.equals("createpd")) {
            // name, image and status are required: a missing one throws NullPointerException at
            // trim and nothing is created.
            String name = request.getParameter("name").trim();
            name = name.replaceAll("[']", "");
            String image = request.getParameter("image").trim();
            image = image.replaceAll("[']", "");
            String status = request.getParameter("status").trim();
            String cate = request.getParameter("cate");
            // cate is optional and is only cleaned when present.
            if (cate != null) {
                cate = cate.replaceAll("[']", "").trim();
            }
            String newcate = request.getParameter("newcate");
            // When newcate is sent it replaces cate, so a category typed in wins over the one
            // selected; its percent signs are stripped as well.
            if (newcate != null) {
                newcate = newcate.replaceAll("[']", "");
                newcate = newcate.replaceAll("[%]", "");
                cate = newcate;
            }

            // A missing or non-numeric price throws NumberFormatException, which is not caught
            // here, so no product is created.
            double price = Double.parseDouble(request.getParameter("price"));
            String des = request.getParameter("des");
            ThongTinSanPham sp = new ThongTinSanPham(1, name, image, price, des, cate, status);
            ProductMods pdm = new ProductMods();
            pdm.CreateProduct(sp);
            // After creating, the full list opens at page 1.
            response.sendRedirect("ProductController?rep=showAll");

        }
        //Edit product by Id product
        if (rep.equals("edit")) {
            try {
                String id = request.getParameter("id");
                String page = request.getParameter("page");
                SanPham c = new SanPham();
                // A non-numeric id throws NumberFormatException; only the viewID action below
                // catches it.
                ThongTinSanPham sanpham = c.productId(Integer.parseInt(id));
                request.setAttribute("sanpham", sanpham);
                // The forward URL carries the id and the listing page into the edit view.
                RequestDispatcher rd = request.getRequestDispatcher("admin/index.jsp?main=editpd&?id=" + id + "&page=" + page);//forward
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(ProductController.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        //Update the product by id product
        if (rep.equals("update")) {
            String id = request.getParameter("id");
            String page = request.getParameter("page");
            // Without an id nothing is updated and no redirect is sent.
            if (id != null) {
                String name = request.getParameter("name").trim();
                name = name.replaceAll("[']", "");
                String image = request.getParameter("image");
                image = image.replaceAll("[']", "");
                String cate = request.getParameter("cate").trim();
                cate = cate.replaceAll("[']", "");
                double price = Double.parseDouble(request.getParameter("price"));
                String des = request.getParameter("des").trim();
                String status = request.getParameter("status").trim();

                // The product is rebuilt from the form fields, and EditProduct receives the id
                // separately to choose the row.
                ThongTinSanPham sp = new ThongTinSanPham(1, name, image, price, des, cate, status);
                ProductMods pdm = new ProductMods();
                pdm.EditProduct(id, sp);
                // Returns to the full list at the page the edit started from.
                response.sendRedirect("ProductController?rep=showAll&page=" + page);
            }
        }

        //show all product
        if (rep.equals("showAll")) {
            try {

                int records = new SanPham().recordsnumber();
                // Ceiling division by ten, as in the other listings.
                int pagenum = records / 10;
                if (records % 10 != 0) {
                    pagenum += 1;
                }
                String Trang = request.getParameter("page");
                if (Trang == null) {
                    Trang = "1";
                }
                int pages = Integer.parseInt(Trang);
                if (pages < 1 || pages > pagenum) {
                    pages = 1;
                }
                // With 7 products pagenum is 1, and page 1 gives offset -3, which becomes offset 0
                // with limit 7 - 0 = 7.
                int offset = records - 10 * pages;
                int limit = 10;
                if (offset < 0) {
                    offset = 0;
                    limit = records - 10 * (pages - 1);
                }
                List<ThongTinSanPham> sanpham = new SanPham().getAll(limit, offset);
                request.setAttribute("sanpham", sanpham);
                request.setAttribute("TongSoTrang", pagenum);
                // The leading slash makes this path context-relative, unlike the relative
                // admin/index.jsp paths used by edit and viewID.
                RequestDispatcher rd = request.getRequestDispatcher("/admin/index.jsp?main=allproduct&page=" + Trang);
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(ProductController.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        //show all PDSO product
        if (rep.equals("showpdso")) {
            try {
                // Same paging as showAll, applied to the PDSO count.
                int records = new SanPham().recordsnumberPDSO();
                int pagenum = records / 10;
                if (records % 10 != 0) {
                    pagenum += 1;
                }
                String Trang = request.getParameter("page");
                if (Trang == null) {
                    Trang = "1";
                }
                int pages = Integer.parseInt(Trang);
                if (pages < 1 || pages > pagenum) {
                    pages = 1;
                }
                int offset = records - 10 * pages;
                int limit = 10;
                if (offset < 0) {
                    offset = 0;
                    limit = records - 10 * (pages - 1);
                }
                List<ThongTinSanPham> sanpham = new SanPham().getAllPDSO(limit, offset);
                request.setAttribute("sanpham", sanpham);
                request.setAttribute("TongSoTrang", pagenum);
                RequestDispatcher rd = request.getRequestDispatcher("/admin/index.jsp?main=allproductso&page=" + Trang);
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(ProductController.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        //Edit PDSO product by id product
        if (rep.equals("editpdso")) {
            try {
                String id = request.getParameter("id");
                String page = request.getParameter("page");
                SanPham c = new SanPham();
                ThongTinSanPham sanpham = c.productId(Integer.parseInt(id));
                request.setAttribute("sanpham", sanpham);
                // Same lookup as edit, but it forwards to the editpdso view.
                RequestDispatcher rd = request.getRequestDispatcher("admin/index.jsp?main=editpdso&?id=" + id + "&page=" + page);//forward
                rd.forward(request, response);
            } catch (SQLException ex) {
                Logger.getLogger(ProductController.class.getName()).log(Level.SEVERE, null, ex);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        //Update PDSO product by id product
        if (rep.equals("updatepdso")) {
            String id = request.getParameter("id");
            String page = request.getParameter("page");
            if (id != null) {
                String name = request.getParameter("name").trim();
                name = name.replaceAll("[']", "");
                String image = request.getParameter("image");
                image = image.replaceAll("[']", "");
                String cate = request.getParameter("cate").trim();
                cate = cate.replaceAll("[']", "");
                double price = Double.parseDouble(request.getParameter("price"));
                String des = request.getParameter("des").trim();
                String status = request.getParameter("status").trim();

                ThongTinSanPham sp = new ThongTinSanPham(1, name, image, price, des, cate, status);
                ProductMods pdm = new ProductMods();
                // Same EditProduct call as update; only the redirect differs, returning to the
                // PDSO list.
                pdm.EditProduct(id, sp);
                response.sendRedirect("ProductController?rep=showpdso&page=" + page);
            }
        }
        //Delete PDSO product by id
        if (rep.equals("delidso")) {
            String id = request.getParameter("id");
            String page = request.getParameter("page");
            if (id != null) {
                ProductMods pdm = new ProductMods();
                // Same DeleteProduct call as delid; only the redirect back to the PDSO list
                // differs. Without an id no redirect is sent.
                pdm.DeleteProduct(id);
                response.sendRedirect("ProductController?rep=showpdso&page=" + page);
            }
        }
        //Delete all PDSO product
        if (rep.equals("delallpdso")) {
            ProductMods pdm = new ProductMods();
            // DeleteAllProductSO is used here, while deleteall below calls DeleteAllProduct.
            pdm.DeleteAllProductSO();
            response.sendRedirect("ProductController?rep=showpdso");

        }
       //Delete  product by id
        if (rep.equals("delid")) {
            String id = request.getParameter("id");
            String page = request.getParameter("page");
            if (id != null) {
                ProductMods pdm = new ProductMods();
                pdm.DeleteProduct(id);
                response.sendRedirect("ProductController?rep=showAll&page=" + page);
            }

        }
        //Delete multiple product
        if (rep.equalsIgnoreCase("delchoisepdso")) {
            String idchoiced;
            String Trang = request.getParameter("page");
            // Only idchoiced1 through idchoiced10 are read, so at most ten products go per
            // request.
            for (int i = 1; i < 11; i++) {
                idchoiced = request.getParameter("idchoiced" + i);
                if (idchoiced != null) {
                    ProductMods pdm = new ProductMods();
                    pdm.DeleteProduct(idchoiced);
                }
            }
            response.sendRedirect("ProductController?rep=showpdso&page=" + Trang);

        }
        //Delete multiple product
        if (rep.equalsIgnoreCase("delchoise")) {
            String idchoiced;
            String Trang = request.getParameter("page");
            // Same loop as the PDSO version, but the redirect goes to the full list.
            for (int i = 1; i < 11; i++) {
                idchoiced = request.getParameter("idchoiced" + i);
                if (idchoiced != null) {
                    ProductMods pdm = new ProductMods();
                    pdm.DeleteProduct(idchoiced);
                }
            }
            response.sendRedirect("ProductController?rep=showAll&page=" + Trang);

        }
        //Delete all product
        if (rep.equals("deleteall")) {
            ProductMods pdm = new ProductMods();
            pdm.DeleteAllProduct();
            // After deleting every product the full list opens at page 1.
            response.sendRedirect("ProductController?rep=showAll");
        }
        //view product detail by id
        if (rep.equals("viewID")) {
            String id = request.getParameter("id");
            SanPham c = new SanPham();
            try {
                // Parsing happens inside the try, so a non-numeric id gives 400 and a database
                // failure gives 500.
                ThongTinSanPham sanpham = c.productId(Integer.parseInt(id));
                request.setAttribute("sanpham", sanpham);
                RequestDispatcher rd = request.getRequestDispatcher("admin/index.jsp?main=viewpd-ID");//forward

                rd.forward(request, response);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                response.sendError(HttpServletResponse.SC_BAD_REQUEST);
            } catch (SQLException e) {
                e.printStackTrace();
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }
}
