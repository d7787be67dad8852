<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, model.*" %>
<% ThongTinSanPham sp = (ThongTinSanPham) request.getAttribute("sanpham");
   List<CommentInfo> cminfo = (List<CommentInfo>) request.getAttribute("cminfo");
   Integer cmrecord = (Integer) request.getAttribute("cmrecord");
   Emoticon emo = new Emoticon();
   if (sp == null) { %>
<p>Không có sản phẩm này.</p>
<% } else { %>
<h2><%=sp.getName()%></h2>
<table border="1">
<tr><td rowspan="4"><img src="<%=sp.getImage()%>" width="200"></td><td>Giá</td><td><%=sp.getPrice()%></td></tr>
<tr><td>Danh mục</td><td><%=sp.getCategory()%></td></tr>
<tr><td>Tình trạng</td><td><%=sp.getStatus()%></td></tr>
<tr><td>Mô tả</td><td><%=sp.getDescription()%></td></tr>
</table>
<form action="Cart" method="post"><input type="hidden" name="rep" value="buy"><input type="hidden" name="id" value="<%=sp.getId()%>">
Số lượng <input name="qtt" value="1" size="3"> <input type="submit" value="Mua"></form>
<h3>Bình luận</h3>
<table border="1">
<% for (CommentInfo cm : cminfo) { %>
<tr><td><b><%=cm.getUser()%></b><br><%=cm.getDate()%></td><td><%=emo.EmoticonRe(cm.getContent())%></td></tr>
<% } %>
</table>
<p>Trang: <% for (int i = 1; i <= cmrecord; i++) { %><a href="ProductId?id=<%=sp.getId()%>&cmpage=<%=i%>"><%=i%></a> <% } %></p>
<form action="Comment" method="post"><input type="hidden" name="rep" value="post"><input type="hidden" name="idpd" value="<%=sp.getId()%>">
<textarea name="content" rows="3" cols="50"></textarea><br><input type="submit" value="Gửi bình luận"></form>
<% } %>
