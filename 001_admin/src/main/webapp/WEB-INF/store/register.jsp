<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% String stt = request.getParameter("stt"); %>
<h2>Đăng ký</h2>
<% if ("ok".equals(stt)) { %><p>Đăng ký thành công, mời đăng nhập.</p><% } %>
<% if ("user".equals(stt)) { %><p>Tên đăng nhập đã có người dùng.</p><% } %>
<% if ("email".equals(stt)) { %><p>E-mail đã được đăng ký.</p><% } %>
<form action="Register" method="post">
Tên đăng nhập <input name="user"><br>Mật khẩu <input type="password" name="pass"><br>E-mail <input name="email"><br>
Địa chỉ <input name="address"><br>Điện thoại <input name="phone"><br>Họ tên <input name="realname"><br>CMND <input name="cmnd"><br>
<input type="submit" value="Đăng ký">
</form>
