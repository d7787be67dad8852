/*
 * Completes a bank payment when the bank redirects back. It needs the "validCert" flag left by
 * CheckOnlinePayment, a success parameter equal to "1" and a session cart; otherwise it redirects
 * home. When all three hold, a bill with status "wait" is saved through BillMod and the flag and
 * cart are removed. The client then goes to the bank-transfer view with msg=ok, and POST is
 * handled the same as GET.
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

import model.BillInfo;
import model.BillMod;
import model.CartMod;

/** @description
 * 
 * Used to get the payment's status from bank
 * and save the bill once the certificate was checked.
 *
 */
public class PayFromBank extends HttpServlet {
    private static final long serialVersionUID = 1L;

    public PayFromBank() {
        super();
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html; charset=UTF-8");

        HttpSession session = request.getSession();
        String msg = (String) session.getAttribute("validCert");

        //get the parameter from url
        String bankMsg = request.getParameter("success");
        // Putting the literal first in "1".equals makes a missing success parameter count as a
        // failure instead of throwing.
        if (msg == null || !"1".equals(bankMsg) || session.getAttribute("giohang") == null) {
            //session was not valid, customer do not go to checking process yet, or the bank did not report success
            response.sendRedirect("index.jsp");
            return;
        } else {
            //save the information to database
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm");
            String billdate = formatter.format(date);

            String userName = (String) session.getAttribute("user");
            String billlist = (String) session.getAttribute("billlist");
            Object obj = session.getAttribute("giohang");
            CartMod giohang = (CartMod) obj;
            double total = giohang.Tongtien();
            String status = "wait";
            String customerId = request.getParameter("customer");
            // The customer parameter from the callback is recorded in the payment text, e.g.
            // "BankTransfer: 42"; without it the text ends in "null".
            String pay = "BankTransfer: "+customerId;
            BillInfo bill = new BillInfo("", billdate, userName, billlist, pay, total, status);
            BillMod billmod = new BillMod();
            billmod.createbill(bill);

            //remove session
            session.removeAttribute("validCert");
            // validCert was removed on the line before, so a second callback in the same session
            // redirects home instead of saving another bill. CheckOnlinePayment must run again
            // before the next bill.
            session.removeAttribute("obj");
            session.removeAttribute("giohang");
            response.sendRedirect("index.jsp?customer=banktransfer&msg=ok");
            
        }
    }
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }
}
