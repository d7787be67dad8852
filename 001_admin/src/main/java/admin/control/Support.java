/*
 * Routes admin requests for support contacts by the rep parameter, and uses viewall when rep is
 * absent. Read actions load rows through SupportMod, store them in the request attribute spi and
 * forward to admin/index.jsp, whose main parameter names the view. Write actions call SupportMod
 * and then redirect to Support?rep=viewall, so the list is reloaded. A SQLException during a read
 * or a create is printed and answered with HTTP 500.
 */
package admin.control;

import admin.model.SupportInfo;
import admin.model.SupportMod;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 *         Servlet implementation class Support
 */
public class Support extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// GET and POST share one handler, so any action can be triggered from a link as well as
		// from a form.
		doPost(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// The request encoding has to be set before the first getParameter call, or parameters may
		// be decoded with the container's default encoding.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		String rep = request.getParameter("rep");
		if (rep == null)
			rep = "viewall";
		// support view all
		if (rep.equals("viewall")) {
			try {
				List<SupportInfo> spi = new SupportMod().getAllSupport();
				request.setAttribute("spi", spi);
				RequestDispatcher rd = request
						.getRequestDispatcher("admin/index.jsp?main=viewallsupport");
				rd.forward(request, response);
			} catch (SQLException e) {
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		if (rep.equals("edit")) {
			String id = request.getParameter("id").trim();
			try {
				SupportInfo spi = new SupportMod().getOneSupport(id);
				request.setAttribute("spi", spi);
				RequestDispatcher rd = request
						.getRequestDispatcher("admin/index.jsp?main=editsupport");
				rd.forward(request, response);
			} catch (SQLException e) {
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		if (rep.equals("update")) {
			String id = request.getParameter("id").trim();
			String yahoo = request.getParameter("yahoo").trim();
			String name = request.getParameter("name").trim();
			String phone = request.getParameter("phone").trim();
			SupportInfo spi = new SupportInfo(id, yahoo, name, phone);
			new SupportMod().UpdateSupport(id, spi);
			response.sendRedirect("Support?rep=viewall");
		}
		if (rep.equals("create")) {
			try {
				int record = new SupportMod().recordsnumber();
				// Creation is capped at five rows. When record is 5 or more, the form is shown
				// again with sp=max and nothing is inserted.
				if (record >= 5) {
					response.sendRedirect("admin/index.jsp?main=createsupport&sp=max");
				}
				else{		
					String yahoo = request.getParameter("yahoo").trim();
					// Single quotes are stripped from yahoo and name, so O'Neil becomes ONeil.
					// Phone is kept as typed.
					yahoo = yahoo.replaceAll("[']", "");
					String name = request.getParameter("name").trim();
					name = name.replaceAll("[']", "");
					String phone = request.getParameter("phone").trim();
					// The id "1" given here is not used by CreateSupport, which inserts only
					// yahoo, name and phone.
					SupportInfo spi = new SupportInfo("1", yahoo, name, phone);
					new SupportMod().CreateSupport(spi);
					response.sendRedirect("Support?rep=viewall");
				}
			} catch (SQLException e) {
				e.printStackTrace();
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
		if (rep.equals("delid")) {
			String id = request.getParameter("id").trim();
			new SupportMod().DeleteSupport(id);
			response.sendRedirect("Support?rep=viewall");
		}
		// The match ignores case, so rep=DelChoise also selects this branch.
		if (rep.equalsIgnoreCase("delchoise")) {
			// Checks the parameters idchoiced1 through idchoiced10 and deletes each one that is
			// present. A checkbox numbered 11 or higher is ignored.
			for (int i = 1; i < 11; i++) {
				String idchoiced = request.getParameter("idchoiced"+i);
				if(idchoiced != null){
					new SupportMod().DeleteSupport(idchoiced);
				}
			}
			response.sendRedirect("Support?rep=viewall");
		}
		if (rep.equals("delall")) {
			new SupportMod().DeleteAllSupport();
			response.sendRedirect("Support?rep=viewall");
		}
	}
}
