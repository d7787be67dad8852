<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, model.*" %>
<% List<ThongTinSanPham> sanpham = (List<ThongTinSanPham>) request.getAttribute("sanpham");
   Integer pages = (Integer) request.getAttribute("TongSoTrang");
   String page1 = request.getParameter("page");
   boolean so = "allproductso".equals(request.getParameter("main")); %>
<h2><%=so ? "Sản phẩm hết hàng" : "Sản phẩm"%></h2>
<form action="ProductController" method="post"><input type="hidden" name="rep" value="<%=so ? "delchoisepdso" : "delchoise"%>"><input type="hidden" name="page" value="<%=page1%>">
<table border="1">
<tr><th></th><th>Mã</th><th>Tên</th><th>Giá</th><th>Danh mục</th><th>Tình trạng</th><th></th></tr>
<% int i = 0; if (sanpham != null) for (ThongTinSanPham sp : sanpham) { i++; %>
<tr><td><input type="checkbox" name="idchoiced<%=i%>" value="<%=sp.getId()%>"></td><td><%=sp.getId()%></td><td><%=sp.getName()%></td>
<td><%=sp.getPrice()%></td><td><%=sp.getCategory()%></td><td><%=sp.getStatus()%></td>
<td><a href="ProductController?rep=viewID&id=<%=sp.getId()%>">Xem</a>
<a href="ProductController?rep=<%=so ? "editpdso" : "edit"%>&id=<%=sp.getId()%>&page=<%=page1%>">Sửa</a>
<a href="ProductController?rep=<%=so ? "delidso" : "delid"%>&id=<%=sp.getId()%>&page=<%=page1%>">Xóa</a>
<a href="AComment?rep=view&id=<%=sp.getId()%>">Bình luận</a></td></tr>
<% } %>
</table>
<input type="submit" value="Xóa mục đã chọn">
</form>
<p><a href="ProductController?rep=<%=so ? "delallpdso" : "deleteall"%>">Xóa tất cả</a></p>
<p>Trang: <% for (int p = 1; pages != null && p <= pages; p++) { %><a href="ProductController?rep=<%=so ? "showpdso" : "showAll"%>&page=<%=p%>"><%=p%></a> <% } %></p>
