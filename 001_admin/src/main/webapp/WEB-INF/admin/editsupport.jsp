<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="admin.model.*" %>
<% SupportInfo spi = (SupportInfo) request.getAttribute("spi");
   boolean create = "createsupport".equals(request.getParameter("main"));
   if (create || spi == null) spi = new SupportInfo("", "", "", ""); %>
<h2><%=create ? "Thêm hỗ trợ" : "Sửa hỗ trợ"%></h2>
<% if ("max".equals(request.getParameter("sp"))) { %><p>Đã đủ 5 người hỗ trợ, không thêm được nữa.</p><% } %>
<form action="Support" method="post"><input type="hidden" name="rep" value="<%=create ? "create" : "update"%>"><input type="hidden" name="id" value="<%=spi.getId()%>">
Yahoo <input name="yahoo" value="<%=spi.getYahoo()%>"><br>Tên <input name="name" value="<%=spi.getName()%>"><br>Điện thoại <input name="phone" value="<%=spi.getPhone()%>"><br>
<input type="submit" value="Lưu">
</form>
