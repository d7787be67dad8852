<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="model.*" %>
<h2>Thêm sản phẩm</h2>
<form action="ProductController" method="post"><input type="hidden" name="rep" value="createpd">
Tên <input name="name"><br>Ảnh <input name="image"><br>Giá <input name="price"><br>
Tình trạng <select name="status"><option>ConHang</option><option>HetHang</option></select><br>
<% if (request.getParameter("newcate") != null) { %>
Danh mục mới <input name="newcate"><br>
<% } else { %>
Danh mục <select name="cate"><% for (ThongTinSanPham c : new SanPham().category()) { %><option><%=c.getCategory()%></option><% } %></select>
<a href="admin/index.jsp?main=createpd&newcate=1">Danh mục mới</a><br>
<% } %>
Mô tả <textarea name="des" rows="4" cols="50"></textarea><br>
<input type="submit" value="Thêm">
</form>
