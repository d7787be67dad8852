<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<h2>Liên hệ</h2>
<% if ("ok".equals(request.getParameter("stt"))) { %><p>Đã gửi thư liên hệ.</p><% } %>
<% if ("fail".equals(request.getParameter("stt"))) { %><p>Không gửi được thư.</p><% } %>
<form action="Contact" method="post">
Tiêu đề <input name="subject"><br>Họ tên <input name="realname"><br>E-mail <input name="email"><br>
<textarea name="content" rows="5" cols="50"></textarea><br><input type="submit" value="Gửi">
</form>
