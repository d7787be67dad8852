<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<h2>Đổi mật khẩu</h2>
<% if (request.getAttribute("passnew") != null) { %><p>Đã đổi mật khẩu.</p><% } %>
<% if (request.getAttribute("passnewattempt") != null) { %><p>Mật khẩu cũ không đúng.</p><% } %>
<form action="AUser" method="post"><input type="hidden" name="rep" value="changepw">
Mật khẩu cũ <input type="password" name="passold"> Mật khẩu mới <input type="password" name="passnew"> <input type="submit" value="Đổi">
</form>
