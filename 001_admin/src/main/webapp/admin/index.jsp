<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, model.*" %>
<% if (session.getAttribute("user") == null) {
       response.sendRedirect(request.getContextPath() + "/admin/login.jsp");
       return;
   }
   String main = request.getParameter("main");
   String screen = main;
   if ("allproductso".equals(main)) screen = "allproduct";
   if ("editpdso".equals(main)) screen = "editpd";
   if ("createsupport".equals(main)) screen = "editsupport"; %>
<html>
<head><meta charset="UTF-8"><base href="<%=request.getContextPath()%>/"><title>Quản trị</title></head>
<body>
<h1><a href="admin/index.jsp">Quản trị</a></h1>
<p>
<a href="AUser?rep=view">Khách hàng</a> | <a href="ProductController?rep=showAll">Sản phẩm</a> |
<a href="admin/index.jsp?main=createpd">Thêm sản phẩm</a> | <a href="ProductController?rep=showpdso">Hết hàng</a> |
<a href="admin/index.jsp?main=viewCM">Bình luận</a> | <a href="Bill?rep=view">Hóa đơn</a> | <a href="Announce?rep=edit">Thông báo</a> |
<a href="Support?rep=viewall">Hỗ trợ</a> | <a href="admin/index.jsp?main=changepw">Đổi mật khẩu</a> |
<%=session.getAttribute("user")%> <a href="AUser?rep=logout">Đăng xuất</a>
</p>
<hr>
<% if (screen != null && Arrays.asList("user", "changepw", "allproduct", "createpd", "editpd", "viewpd-ID", "viewCM", "billlist", "edit-announce", "viewallsupport", "editsupport").contains(screen)) { %>
<jsp:include page='<%="/WEB-INF/admin/" + screen + ".jsp"%>'/>
<% } else { %>
<p>Số khách hàng: <b><%=new UserMod().countercustomer()%></b></p>
<% } %>
</body>
</html>
