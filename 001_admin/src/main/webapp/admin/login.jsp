<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><meta charset="UTF-8"><base href="<%=request.getContextPath()%>/"><title>Quản trị - Đăng nhập</title></head>
<body>
<h1>Quản trị - Đăng nhập</h1>
<form action="AUser" method="post"><input type="hidden" name="rep" value="login">
Tên đăng nhập <input name="user"> Mật khẩu <input type="password" name="pass"> <input type="submit" value="Đăng nhập">
</form>
</body>
</html>
