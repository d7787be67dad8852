<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, java.net.URLEncoder, model.*" %>
<% String main = request.getParameter("main");
   List<ThongTinSanPham> sanpham = (List<ThongTinSanPham>) request.getAttribute("sanpham");
   Integer pages = (Integer) request.getAttribute("search".equals(main) ? "recordbysearchn" : "TongSoTrang");
   String cate = request.getParameter("cate") == null ? "" : URLEncoder.encode(request.getParameter("cate"), "UTF-8");
   String link = "getAllProduct?rep=show&page=";
   if (main.equals("allproductbyprice")) link = "getAllProduct?rep=byprice&page=";
   if (main.equals("category")) link = "getAllProduct?rep=bycategory&cate=" + cate + "&page=";
   if (main.equals("search")) link = "Search?name=" + URLEncoder.encode(String.valueOf(request.getParameter("name")), "UTF-8") + "&cate=" + cate + "&page="; %>
<table border="1">
<tr><th>Ảnh</th><th>Sản phẩm</th><th>Giá</th><th>Danh mục</th><th>Tình trạng</th></tr>
<% if (sanpham != null) for (ThongTinSanPham sp : sanpham) { %>
<tr><td><img src="<%=sp.getImage()%>" width="60"></td><td><a href="ProductId?id=<%=sp.getId()%>"><%=sp.getName()%></a></td>
<td><%=sp.getPrice()%></td><td><%=sp.getCategory()%></td><td><%=sp.getStatus()%></td></tr>
<% } %>
</table>
<p>Trang: <% for (int i = 1; pages != null && i <= pages; i++) { %><a href="<%=link + i%>"><%=i%></a> <% } %></p>
