<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<h2>Đặt hàng thành công</h2>
<p>Hình thức thanh toán: <%=request.getAttribute("payok")%><% if ("nganluong".equals(request.getParameter("method"))) { %> (qua cổng Ngân Lượng)<% } %>.</p>
