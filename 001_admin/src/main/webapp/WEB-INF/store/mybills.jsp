<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="model.*" %>
<% String user = (String) session.getAttribute("user"); %>
<h2>Hóa đơn của tôi</h2>
<% if (user == null) { %>
<p>Vui lòng đăng nhập.</p>
<% } else { %>
<table border="1">
<tr><th>Mã</th><th>Ngày</th><th>Sản phẩm</th><th>Thanh toán</th><th>Tổng tiền</th><th>Tình trạng</th></tr>
<% for (BillInfo b : new BillMod().getBill(user)) { %>
<tr><td><%=b.getId()%></td><td><%=b.getDate()%></td><td><%=b.getIdproduct()%></td><td><%=b.getPayinfo()%></td><td><%=b.getTotal()%></td><td><%=b.getStatus()%></td></tr>
<% } %>
</table>
<% } %>
