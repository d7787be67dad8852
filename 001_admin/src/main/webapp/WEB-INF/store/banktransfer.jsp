<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<h2>Thanh toán qua ngân hàng</h2>
<p><%="ok".equals(request.getParameter("msg")) ? "Thanh toán thành công, đơn hàng đã được ghi nhận." : "Thanh toán chưa xong."%></p>
