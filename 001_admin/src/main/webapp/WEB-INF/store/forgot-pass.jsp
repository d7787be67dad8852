<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<h2>Quên mật khẩu</h2>
<% if (request.getAttribute("getemail") != null) { %><p>Đã gửi thư đăng nhập tới <%=request.getAttribute("getemail")%>.</p><% } %>
<% if (request.getAttribute("getpasserror") != null) { %>
<p><%="fail".equals(request.getAttribute("connecterror")) ? "Không gửi được thư." : "Tên đăng nhập và e-mail không khớp."%></p>
<% } %>
<form action="ForgotPass" method="post">
Tên đăng nhập <input name="user"> E-mail <input name="email"> <input type="submit" value="Gửi">
</form>
