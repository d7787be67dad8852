<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="model.*" %>
<% ThongTinSanPham sp = (ThongTinSanPham) request.getAttribute("sanpham");
   boolean so = "editpdso".equals(request.getParameter("main")); %>
<h2>Sửa sản phẩm</h2>
<% if (sp != null) { %>
<form action="ProductController" method="post"><input type="hidden" name="rep" value="<%=so ? "updatepdso" : "update"%>">
<input type="hidden" name="id" value="<%=sp.getId()%>"><input type="hidden" name="page" value="<%=request.getParameter("page")%>">
Tên <input name="name" value="<%=sp.getName()%>"><br>Ảnh <input name="image" value="<%=sp.getImage()%>"><br>
Danh mục <input name="cate" value="<%=sp.getCategory()%>"><br>Giá <input name="price" value="<%=sp.getPrice()%>"><br>
Tình trạng <select name="status"><option>ConHang</option><option <%="HetHang".equals(sp.getStatus()) ? "selected" : ""%>>HetHang</option></select><br>
Mô tả <textarea name="des" rows="4" cols="50"><%=sp.getDescription()%></textarea><br>
<input type="submit" value="Lưu">
</form>
<% } %>
