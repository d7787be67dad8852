/*
 * Handles cart actions chosen by the rep parameter, keeping the cart as a CartMod in the session
 * under "giohang". The buy and updateqtt actions parse a quantity and look the product up through
 * SanPham. A product whose status is "HetHang" or missing is refused with a redirect to its
 * product page. The discard action passes XoaMonhang a placeholder holding only the id, while
 * checkout and clear redirect early. After any other action the cart is written back to the
 * session and the client goes to the cart view; any exception is printed as HTML-escaped text.
 */
package control;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.CartMod;
import model.CartProduct;
import model.ProductForCart;
import model.SanPham;

public class Cart extends HttpServlet {

    private static final long serialVersionUID = 2L;

    public Cart() {
        super();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");
        try {
            HttpSession session = request.getSession();
            String user = (String) session.getAttribute("user");
            CartMod giohang = null;
            Object obj = session.getAttribute("giohang");
            if (obj != null) {
                giohang = (CartMod) obj;
            }

            String cartRep = request.getParameter("rep");

            // A missing rep makes this equals call throw, so the request ends in the catch below
            // with its escaped message.
            if (cartRep.equals("buy")) {
                int id = Integer.parseInt(request.getParameter("id"));
                String qtt = request.getParameter("qtt");
                int soluong = 0;
                // Only an all-digit string is parsed, so "3" gives 3 while "abc", "-2" or "" leave
                // 0, which the next check lifts to 1. A digit string beyond int range still
                // matches and makes parseInt throw, ending in the catch.
                Pattern qttpt = Pattern.compile("^[0-9]+$");
                Matcher qttmt = qttpt.matcher(qtt);
                if (qttmt.matches()) {
                    soluong = Integer.parseInt(qtt);
                }
                if (soluong < 1) {
                    soluong = 1;
                }
                SanPham spmod = new SanPham();
                ProductForCart sp = spmod.ProductForCart(id);

                String TrangThai = sp.getStatus();
                // A product with no status is treated the same as "HetHang", so it is never added
                // to the cart.
                if (TrangThai == null) {
                    TrangThai = "HetHang";
                }
                if (TrangThai.equals("HetHang")) {
                    response.sendRedirect("ProductId?id=" + id);
                    return;

                } else {
                    CartProduct product = new CartProduct(sp, soluong);

                    // The cart is created only on the first successful add, so the session holds
                    // no cart until then.
                    if (giohang == null) {
                        giohang = new CartMod();
                    }

                    giohang.ThemMonHang(product);
                }
            } else if (cartRep.equals("discard")) {
                String id = request.getParameter("id");
                // Only the id carries data in this placeholder; the text fields are blank and the
                // price and quantity are zero.
                CartProduct mh = new CartProduct(new ProductForCart(id, "", "", 0.00), 0);
                if (giohang != null) {
                    giohang.XoaMonhang(mh);
                }

            } else if (cartRep.equals("updateqtt")) {
                int id = Integer.parseInt(request.getParameter("id"));
                String qtt = request.getParameter("qtt");
                int soluong = 0;
                Pattern qttpt = Pattern.compile("^[0-9]+$");
                Matcher qttmt = qttpt.matcher(qtt);
                if (qttmt.matches()) {
                    soluong = Integer.parseInt(qtt);
                }
                if (soluong < 1) {
                    soluong = 1;
                }
                SanPham spmod = new SanPham();
                ProductForCart sp = spmod.ProductForCart(id);

                String TrangThai = sp.getStatus();
                if (TrangThai == null) {
                    TrangThai = "HetHang";
                }
                if (TrangThai.equals("HetHang")) {
                    response.sendRedirect("ProductId?id=" + id);
                    return;

                } else {
                    CartProduct product = new CartProduct(sp, soluong);

                    // Creation works as in the buy branch, so updating a quantity with no cart in
                    // the session starts a new cart holding that one product.
                    if (giohang == null) {
                        giohang = new CartMod();
                    }

                    giohang.CapNhatSoLuong(product);
                }
            } else if (cartRep.equals("checkout")) {
                // The anonymous and the logged-in case redirect to the same checkout view, and
                // neither one writes the cart back to the session.
                if (user == null) {
                    response.sendRedirect("index.jsp?customer=checkout");
                    return;
                }
                response.sendRedirect("index.jsp?customer=checkout");
                return;

            }
            // Runs for buy, discard, updateqtt, clear and any unknown rep value. With no cart,
            // storing null here acts as a removal under the servlet API.
            session.setAttribute("giohang", giohang);

            if (cartRep.equals("clear")) {
                // Clearing drops both "obj" and "giohang", the same pair that Pay removes after a
                // bill is saved.
                session.removeAttribute("obj");
                session.removeAttribute("giohang");
                response.sendRedirect("index.jsp?customer=mycart");
                return;
            }
            response.sendRedirect("index.jsp?customer=mycart");

        } catch (Exception e) {
            // String.valueOf turns a null message into "null", and the three replacements make the
            // text display as plain content in HTML.
            response.getWriter().print(String.valueOf(e.getMessage()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));

        }
    }
}
