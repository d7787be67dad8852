<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, model.*" %>
<% List<User> alluser = (List<User>) request.getAttribute("alluser");
   Integer pages = (Integer) request.getAttribute("TongSoTrang");
   String page1 = request.getParameter("page"); %>
<h2>Khách hàng</h2>
<form action="AUser" method="post"><input type="hidden" name="rep" value="delchoise"><input type="hidden" name="page" value="<%=page1%>">
<table border="1">
<tr><th></th><th>Tên đăng nhập</th><th>E-mail</th><th>Họ tên</th><th>Điện thoại</th><th></th></tr>
<% int i = 0; if (alluser != null) for (User u : alluser) { i++; %>
<tr><td><input type="checkbox" name="idchoiced<%=i%>" value="<%=u.getUserName()%>"></td><td><%=u.getUserName()%></td><td><%=u.getEmail()%></td>
<td><%=u.getRealname()%></td><td><%=u.getPhone()%></td>
<td><a href="Bill?rep=view&userinfo=<%=u.getUserName()%>">Hóa đơn, thông tin</a> <a href="AUser?rep=delacustomer&usern=<%=u.getUserName()%>&page=<%=page1%>">Xóa</a></td></tr>
<% } %>
</table>
<input type="submit" value="Xóa mục đã chọn">
</form>
<p><a href="AUser?rep=delall">Xóa tất cả</a></p>
<p>Trang: <% for (int p = 1; pages != null && p <= pages; p++) { %><a href="AUser?rep=view&page=<%=p%>"><%=p%></a> <% } %></p>
