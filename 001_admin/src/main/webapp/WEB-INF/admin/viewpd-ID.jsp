<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="model.*" %>
<% ThongTinSanPham sp = (ThongTinSanPham) request.getAttribute("sanpham"); %>
<h2>Sản phẩm</h2>
<% if (sp != null) { %>
<table border="1">
<tr><td>Mã</td><td><%=sp.getId()%></td></tr><tr><td>Tên</td><td><%=sp.getName()%></td></tr>
<tr><td>Ảnh</td><td><img src="<%=sp.getImage()%>" width="200"></td></tr><tr><td>Giá</td><td><%=sp.getPrice()%></td></tr>
<tr><td>Danh mục</td><td><%=sp.getCategory()%></td></tr><tr><td>Tình trạng</td><td><%=sp.getStatus()%></td></tr>
<tr><td>Mô tả</td><td><%=sp.getDescription()%></td></tr>
</table>
<p><a href="ProductController?rep=edit&id=<%=sp.getId()%>&page=1">Sửa</a> <a href="AComment?rep=view&id=<%=sp.getId()%>">Bình luận</a></p>
<% } %>
