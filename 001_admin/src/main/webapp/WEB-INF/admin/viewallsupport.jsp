<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, admin.model.*" %>
<% List<SupportInfo> spi = (List<SupportInfo>) request.getAttribute("spi"); %>
<h2>Hỗ trợ</h2>
<form action="Support" method="post"><input type="hidden" name="rep" value="delchoise">
<table border="1">
<tr><th></th><th>Yahoo</th><th>Tên</th><th>Điện thoại</th><th></th></tr>
<% int i = 0; if (spi != null) for (SupportInfo sp : spi) { i++; %>
<tr><td><input type="checkbox" name="idchoiced<%=i%>" value="<%=sp.getId()%>"></td><td><%=sp.getYahoo()%></td><td><%=sp.getName()%></td><td><%=sp.getPhone()%></td>
<td><a href="Support?rep=edit&id=<%=sp.getId()%>">Sửa</a> <a href="Support?rep=delid&id=<%=sp.getId()%>">Xóa</a></td></tr>
<% } %>
</table>
<input type="submit" value="Xóa mục đã chọn">
</form>
<p><a href="admin/index.jsp?main=createsupport">Thêm</a> | <a href="Support?rep=delall">Xóa tất cả</a></p>
