<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, model.*" %>
<% List<BillInfo> bills = (List<BillInfo>) request.getAttribute("bills");
   Integer pages = (Integer) request.getAttribute("TongSoTrang");
   User us = (User) request.getAttribute("userinfo");
   String page1 = request.getParameter("page"); %>
<h2>Hóa đơn</h2>
<% if (us != null) { %>
<table border="1">
<tr><td>Tên đăng nhập</td><td><%=us.getUserName()%></td></tr><tr><td>Họ tên</td><td><%=us.getRealname()%></td></tr>
<tr><td>E-mail</td><td><%=us.getEmail()%></td></tr><tr><td>Địa chỉ</td><td><%=us.getAddress()%></td></tr>
<tr><td>Điện thoại</td><td><%=us.getPhone()%></td></tr><tr><td>CMND</td><td><%=us.getCmnd()%></td></tr>
</table>
<% } %>
<form action="Bill" method="post"><input type="hidden" name="rep" value="delchoise"><input type="hidden" name="page" value="<%=page1%>">
<table border="1">
<tr><th></th><th>Mã</th><th>Ngày</th><th>Khách hàng</th><th>Sản phẩm</th><th>Thanh toán</th><th>Tổng tiền</th><th>Tình trạng</th><th></th></tr>
<% int i = 0; if (bills != null) for (BillInfo b : bills) { i++; %>
<tr><td><input type="checkbox" name="idchoiced<%=i%>" value="<%=b.getId()%>"></td><td><%=b.getId()%></td><td><%=b.getDate()%></td>
<td><a href="Bill?rep=view&userinfo=<%=b.getUser()%>"><%=b.getUser()%></a></td><td><%=b.getIdproduct()%></td><td><%=b.getPayinfo()%></td>
<td><%=b.getTotal()%></td><td><%=b.getStatus()%></td>
<td><a href="Bill?rep=status&id=<%=b.getId()%>&stt=done&page=<%=page1%>">Xong</a> <a href="Bill?rep=status&id=<%=b.getId()%>&stt=wait&page=<%=page1%>">Chờ</a>
<a href="Bill?rep=delid&id=<%=b.getId()%>&page=<%=page1%>">Xóa</a></td></tr>
<% } %>
</table>
<input type="submit" value="Xóa mục đã chọn">
</form>
<p><a href="Bill?rep=delall">Xóa tất cả</a></p>
<p>Trang: <% for (int p = 1; pages != null && p <= pages; p++) { %><a href="Bill?rep=view&page=<%=p%>"><%=p%></a> <% } %></p>
