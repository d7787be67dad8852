/*
 * Lets the admin view, update and create the site announcement, chosen by rep, which defaults to
 * edit. The edit action loads the announcement through AnnounceMod and forwards it to the admin
 * index JSP. Update and create stamp the current time as formatted text, store it with the
 * submitted content and redirect back to edit. Update adds update=ok to that redirect, and edit
 * turns its presence into upok=ok on the forwarded URL.
 */
package admin.control;

import admin.model.AnnounceInfo;
import admin.model.AnnounceMod;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**Announce administrator edit announcement on website
 *
 */
public class Announce extends HttpServlet {


	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    doPost(request,response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        String rep = request.getParameter("rep");
        // Any non-null update value, not only ok, selects the confirmation URL.
        String update=request.getParameter("update");
        if(rep==null){
            rep="edit";
        }
        //show the announcement for editing
        if(rep.equals("edit")){
            try {
                AnnounceInfo an = new AnnounceMod().getAnnounce();
                request.setAttribute("announce", an);
                String url="admin/index.jsp?main=edit-announce";
                if(update!=null) url="admin/index.jsp?main=edit-announce&upok=ok";
                RequestDispatcher rd = request.getRequestDispatcher(url);//forward
                rd.forward(request, response);
            } catch (SQLException e) {
                e.printStackTrace();
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
        //update the announcement
        if(rep.equals("update")){
            Date date = new Date();
            // The time is stored as text in the server's default time zone: two-digit day, month
            // and year, the quoted literal word, then 24-hour time with seconds.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy 'lúc' HH:mm:ss");
            String adate = formatter.format(date);

            String content = request.getParameter("content");
            // Percent signs and single quotes are removed before storage; a missing content
            // parameter throws NullPointerException here.
            content = content.replaceAll("[%']", "");
            new AnnounceMod().Update(adate,content);
            // The redirect follows the write, so reloading the result page reruns only the read.
            response.sendRedirect("Announce?rep=edit&update=ok");
        }
        //create a  new announcement
        if(rep.equals("create")){
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy 'lúc' HH:mm:ss");
            String adate = formatter.format(date);

            String content = request.getParameter("content");
            content = content.replaceAll("[%']", "");
            AnnounceInfo an = new AnnounceInfo(adate,content);
            new AnnounceMod().CreateAnnounce(an);
            // No update flag is added after create, so the edit page shows no confirmation.
            response.sendRedirect("Announce?rep=edit");
        }
    }

}
