/*
 * Handles all users' bills for the admin, routed by rep, which defaults to view. doGet and doPost
 * both call BillProcess, which declares SQLException, so a database failure in any action ends in
 * the same catch that sends 500. The view action pages bills ten at a time and can also load one
 * user's details for the same page. Status and delete actions change data through BillMods and
 * redirect back to the listing.
 */
package admin.control;

import admin.model.BillMods;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.BillInfo;
import model.User;
import model.UserMod;

/**Bill administrator management all bill of all user
 *
 */
public class Bill extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void BillProcess(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException, SQLException {
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        String rep = request.getParameter("rep");
        if (rep == null) {
            rep = "view";
        }
        //show bill list, with info of the selected user if given
        if (rep.equals("view")) {
            int records = new BillMods().BillRecords();
            // Ceiling division by ten: 25 bills give 2 full pages plus 1, so pagenum is 3.
            int pagenum = records / 10;
            if (records % 10 != 0) {
                pagenum += 1;
            }
            String Trang = request.getParameter("page");
            String userinfo = request.getParameter("userinfo");
            if (Trang == null) {
                Trang = "1";
            }
            int pages = Integer.parseInt(Trang);
            if (pages < 1 || pages > pagenum) {
                pages = 1;
            }
            // With 25 bills, page 1 is offset 15 limit 10 and page 2 is offset 5; page 3 gives -5,
            // which becomes offset 0 with limit 25 - 20 = 5. With no bills pagenum is 0, the page
            // resets to 1 and the limit is 0.
            int offset = records - 10 * pages;
            int limit = 10;
            if (offset < 0) {
                offset = 0;
                limit = records - 10 * (pages - 1);
            }
            List<BillInfo> bills = new BillMods().getBill(limit, offset);
            request.setAttribute("bills", bills);
            request.setAttribute("TongSoTrang", pagenum);
            String url = "admin/index.jsp?main=billlist&page=" + Trang;
            // When userinfo is given, that user is fetched with getUserInfo and shown next to the
            // same page of bills, and the parameter stays on the forward URL.
            if (userinfo != null) {
                UserMod usermod = new UserMod();
                User us = usermod.getUserInfo(userinfo);
                request.setAttribute("userinfo", us);
                url = "admin/index.jsp?main=billlist&page=" + Trang + "&userinfo=" + userinfo;
            }
            RequestDispatcher rd = request.getRequestDispatcher(url);//forward
            rd.forward(request, response);
        }
        //Change the status of a bill
        if (rep.equals("status")) {
            String id = request.getParameter("id");
            String stt = request.getParameter("stt");
            String Trang = request.getParameter("page");
            // The stt value is passed on as given; no check of allowed status values is made here.
            new BillMods().ChangeStatus(id, stt);
            response.sendRedirect("Bill?rep=view&page=" + Trang);
        }

        //Delete a bill
        if (rep.equals("delid")) {
            String id = request.getParameter("id");
            String Trang = request.getParameter("page");
            // Without an id nothing is deleted and no redirect is sent, so the response has no
            // content.
            if (id != null) {
                new BillMods().DeleteBill(id);
                response.sendRedirect("Bill?rep=view&page=" + Trang);
            }
        }
        //Delete multiple bill selected
        if (rep.equalsIgnoreCase("delchoise")) {
            String idchoiced;
            String Trang = request.getParameter("page");
            // Only idchoiced1 through idchoiced10 are read, so at most ten bills are deleted per
            // request.
            for (int i = 1; i < 11; i++) {
                idchoiced = request.getParameter("idchoiced" + i);
                if (idchoiced != null) {
                    new BillMods().DeleteBill(idchoiced);
                }
            }
            response.sendRedirect("Bill?rep=view&page=" + Trang);
        }
        //DElete all bill
        if (rep.equals("delall")) {
            new BillMods().DeleteAllBill();
            // After deleting every bill the listing opens at page 1.
            response.sendRedirect("Bill?rep=view");
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        try {
            BillProcess(request, response);
        } catch (SQLException e) {
            e.printStackTrace();
            // The stack trace is printed, then a 500 is sent; doPost below does the same.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        try {
            BillProcess(request, response);
        } catch (SQLException e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
}
