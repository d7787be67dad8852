<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="model.*" %>
<% CartMod giohang = (CartMod) session.getAttribute("giohang"); %>
<h2>Giỏ hàng</h2>
<% if (giohang == null || giohang.getGiohang().isEmpty()) { %>
<p>Giỏ hàng trống.</p>
<% } else { %>
<table border="1">
<tr><th>Sản phẩm</th><th>Giá</th><th>Số lượng</th><th></th></tr>
<% for (CartProduct line : giohang.getGiohang()) { ProductForCart p = line.getSanpham(); %>
<tr><td><a href="ProductId?id=<%=p.getMsp()%>"><%=p.getName()%></a></td><td><%=p.getPrice()%></td>
<td><form action="Cart" method="post"><input type="hidden" name="rep" value="updateqtt"><input type="hidden" name="id" value="<%=p.getMsp()%>">
<input name="qtt" value="<%=line.getSoluong()%>" size="3"> <input type="submit" value="Cập nhật"></form></td>
<td><a href="Cart?rep=discard&id=<%=p.getMsp()%>">Bỏ</a></td></tr>
<% } %>
</table>
<p>Tổng tiền: <b><%=giohang.Tongtien()%></b></p>
<p><a href="Cart?rep=clear">Xóa giỏ hàng</a> | <a href="Cart?rep=checkout">Thanh toán</a></p>
<% } %>
