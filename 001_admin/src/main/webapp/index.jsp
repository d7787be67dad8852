<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*, java.net.URLEncoder, model.*, admin.model.*" %>
<% request.setCharacterEncoding("UTF-8");
   String main = request.getParameter("main");
   String customer = request.getParameter("customer");
   String user = (String) session.getAttribute("user");
   List<ThongTinSanPham> categories = new SanPham().category(); %>
<html>
<head><meta charset="UTF-8"><base href="<%=request.getContextPath()%>/"><title>Đồ Lưu Niệm</title></head>
<body>
<h1><a href="index.jsp">Đồ Lưu Niệm</a></h1>
<p>
<a href="getAllProduct?rep=show">Tất cả sản phẩm</a> | <a href="getAllProduct?rep=byprice">Theo giá</a> |
<a href="index.jsp?customer=mycart">Giỏ hàng</a> | <a href="Cart?rep=checkout">Thanh toán</a> |
<a href="index.jsp?customer=mybills">Hóa đơn của tôi</a> | <a href="index.jsp?customer=changepw">Đổi mật khẩu</a> |
<a href="index.jsp?customer=register">Đăng ký</a> | <a href="index.jsp?customer=forgot-pass">Quên mật khẩu</a> |
<a href="index.jsp?customer=contact">Liên hệ</a>
</p>
<% if (user != null) { %>
<p>Xin chào <b><%=user%></b> | <a href="AUser?rep=logout-store">Đăng xuất</a></p>
<% } else { %>
<form action="AuthenticAccount" method="post"><input type="hidden" name="rep" value="login">
Tên đăng nhập <input name="user"> Mật khẩu <input type="password" name="pass"> <input type="submit" value="Đăng nhập">
<% if (request.getParameter("login") != null) { %> Sai tên đăng nhập hoặc mật khẩu.<% } %>
</form>
<% } %>
<form action="Search" method="get">
Tìm <input name="name"> trong <select name="cate"><option value="all">Tất cả</option>
<% for (ThongTinSanPham c : categories) { %><option><%=c.getCategory()%></option><% } %>
</select> <input type="submit" value="Tìm">
</form>
<p>Danh mục:
<% for (ThongTinSanPham c : categories) { %><a href="getAllProduct?rep=bycategory&cate=<%=URLEncoder.encode(c.getCategory(), "UTF-8")%>"><%=c.getCategory()%></a> | <% } %>
</p>
<hr>
<% if (main != null && Arrays.asList("allproduct", "allproductbyprice", "search", "category").contains(main)) { %>
<jsp:include page="/WEB-INF/store/products.jsp"/>
<% } else if ("product".equals(main)) { %>
<jsp:include page="/WEB-INF/store/product.jsp"/>
<% } else if (customer != null && Arrays.asList("mycart", "checkout", "PayOk", "banktransfer", "changepw", "contact", "forgot-pass", "register", "mybills").contains(customer)) { %>
<jsp:include page='<%="/WEB-INF/store/" + customer + ".jsp"%>'/>
<% } else {
   AnnounceInfo an = new AnnounceMod().getAnnounce(); %>
<h2>Thông báo</h2>
<p><i><%=an.getDate()%></i> <%=an.getContent()%></p>
<h2>Hỗ trợ</h2>
<table border="1"><tr><th>Tên</th><th>Yahoo</th><th>Điện thoại</th></tr>
<% for (SupportInfo sp : new SupportMod().getAllSupport()) { %>
<tr><td><%=sp.getName()%></td><td><%=sp.getYahoo()%></td><td><%=sp.getPhone()%></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
