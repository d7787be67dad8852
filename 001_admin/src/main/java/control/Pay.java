/*
 * Saves a bill for the logged-in user's session cart and then clears the cart. It needs a session
 * user, the session "billlist", the method parameter and a cart; if any is missing the client is
 * sent home. The payment text depends on method, and the bill is stored through BillMod with
 * status "wait". The request is then forwarded to the PayOk view with "payok" set to the method.
 */
package control;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.BillInfo;
import model.BillMod;
import model.CartMod;

public class Pay extends HttpServlet {

    private static final long serialVersionUID = 1L;

    public Pay() {
        super();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");
		
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm");
        String billdate = formatter.format(date);
		
        HttpSession session = request.getSession();
        String userName = (String) session.getAttribute("user");
        String billlist = (String) session.getAttribute("billlist");
        String method = request.getParameter("method");
        String IDPM = request.getParameter("IDPM");

        if (userName != null && billlist != null && method != null && session.getAttribute("giohang") != null) {
            String rURL = "/index.jsp?customer=PayOk";
            String bank = request.getParameter("bank");
            String acc = request.getParameter("acc");
            // This is the payment text for any method other than the two below. Bank X and account
            // 123 give "#BANK: X #ACC: 123", and a missing parameter shows as "null".
            String pay = "#BANK: " + bank + " #ACC: " + acc;
            
            if(method.equals("delivery")){
                pay =  "Giao hàng";
            }

            // nganluong also changes the forward target, adding method=nganluong to the PayOk URL.
            if (method.equals("nganluong")) {
                pay = "Ngân Lượng #ID: HD_" + IDPM;
                rURL = "/index.jsp?customer=PayOk&method=nganluong";
            }

            Object obj = session.getAttribute("giohang");
            CartMod giohang = (CartMod) obj;
            double total = giohang.Tongtien();
            String status = "wait";
            // The bill id is passed as an empty string, and the total is read from the cart at
            // this moment.
            BillInfo bill = new BillInfo("", billdate, userName, billlist, pay, total, status);
            BillMod billmod = new BillMod();
            billmod.createbill(bill);
			
            // The cart is removed after saving, so a repeated submit fails the presence check and
            // goes home instead of saving a second bill.
            session.removeAttribute("obj");
            session.removeAttribute("giohang");
            
            request.setAttribute("payok", method);
            RequestDispatcher transfer = getServletContext().getRequestDispatcher(rURL);
            transfer.forward(request, response);
			
        }else{
            response.sendRedirect("index.jsp");
        }
    }
}
