<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="model.*" %>
<% CartMod giohang = (CartMod) session.getAttribute("giohang");
   Object checkmsg = request.getAttribute("checkmsg"); %>
<h2>Thanh toán</h2>
<% if ("ok".equals(checkmsg)) { %>
<p>Chứng chỉ và chữ ký hợp lệ: <%=request.getAttribute("cerinfo")%>. Hãy thanh toán tại ngân hàng; ngân hàng sẽ đưa bạn trở về cửa hàng.</p>
<% } else if ("cer".equals(checkmsg)) { %>
<p>Chứng chỉ không hợp lệ: <%=request.getAttribute("cerinfo")%></p>
<% } else if ("sign".equals(checkmsg)) { %>
<p>Chữ ký không đúng.</p>
<% } else if ("connect".equals(checkmsg)) { %>
<p>Không kiểm tra được chứng chỉ (lỗi kết nối).</p>
<% } %>
<% if (session.getAttribute("user") == null) { %>
<p>Vui lòng đăng nhập để thanh toán.</p>
<% } else if (giohang == null || giohang.getGiohang().isEmpty()) { %>
<p>Giỏ hàng trống.</p>
<% } else {
   String billlist = "";
   for (CartProduct line : giohang.getGiohang()) {
       billlist += "[" + line.getSanpham().getMsp() + "] " + line.getSanpham().getName() + " x " + line.getSoluong() + "; ";
   }
   session.setAttribute("billlist", billlist); %>
<table border="1">
<tr><th>Sản phẩm</th><th>Giá</th><th>Số lượng</th></tr>
<% for (CartProduct line : giohang.getGiohang()) { %>
<tr><td><%=line.getSanpham().getName()%></td><td><%=line.getSanpham().getPrice()%></td><td><%=line.getSoluong()%></td></tr>
<% } %>
</table>
<p>Đơn hàng: <%=billlist%> Tổng tiền: <b><%=giohang.Tongtien()%></b></p>
<h3>Trả tiền</h3>
<form action="Pay" method="post">
<input type="radio" name="method" value="delivery" checked> Trả khi giao hàng<br>
<input type="radio" name="method" value="bank"> Ngân hàng <input name="bank"> Tài khoản <input name="acc"><br>
<input type="radio" name="method" value="nganluong"> Ngân Lượng, mã thanh toán <input name="IDPM"><br>
<input type="submit" value="Đặt hàng">
</form>
<h3>Thanh toán trực tuyến</h3>
<p>Ký đơn hàng dưới đây (MD5 with RSA, base64) bằng khóa của chứng chỉ:</p>
<pre><%=billlist + "Total: " + Math.round(giohang.Tongtien())%></pre>
<form action="CheckOnlinePayment" method="post" enctype="multipart/form-data">
Chứng chỉ <input type="file" name="cername"><br>
Chữ ký <textarea name="signedOrder" rows="4" cols="70"></textarea><br>
<input type="submit" value="Kiểm tra">
</form>
<% } %>
