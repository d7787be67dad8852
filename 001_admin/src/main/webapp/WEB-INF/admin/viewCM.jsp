<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, model.*" %>
<% List<CommentInfo> cminfo = (List<CommentInfo>) request.getAttribute("cminfo");
   Integer cmrecord = (Integer) request.getAttribute("cmrecord");
   String id = request.getParameter("id");
   String cmpage = request.getParameter("cmpage"); %>
<h2>Bình luận</h2>
<% if (cminfo == null) { %>
<p>Chọn sản phẩm trong <a href="ProductController?rep=showAll">danh sách sản phẩm</a> (liên kết "Bình luận").</p>
<% } else { %>
<p>Sản phẩm <%=id%></p>
<form action="AComment" method="post"><input type="hidden" name="rep" value="delchoise">
<input type="hidden" name="idpd" value="<%=id%>"><input type="hidden" name="page" value="<%=cmpage%>">
<table border="1">
<tr><th></th><th>Người gửi</th><th>Ngày</th><th>Nội dung</th><th></th></tr>
<% int i = 0; for (CommentInfo cm : cminfo) { i++; %>
<tr><td><input type="checkbox" name="idchoiced<%=i%>" value="<%=cm.getId()%>"></td><td><%=cm.getUser()%></td><td><%=cm.getDate()%></td><td><%=cm.getContent()%></td>
<td><a href="AComment?rep=DelCm&idpd=<%=id%>&id=<%=cm.getId()%>&cmpage=<%=cmpage%>">Xóa</a></td></tr>
<% } %>
</table>
<input type="submit" value="Xóa mục đã chọn">
</form>
<p><a href="AComment?rep=DelAllCm&idpd=<%=id%>">Xóa tất cả</a></p>
<p>Trang: <% for (int p = 1; p <= cmrecord; p++) { %><a href="AComment?rep=view&id=<%=id%>&cmpage=<%=p%>"><%=p%></a> <% } %></p>
<% } %>
