<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="admin.model.*" %>
<% AnnounceInfo an = (AnnounceInfo) request.getAttribute("announce");
   boolean none = new AnnounceMod().recordsan() == 0; %>
<h2>Thông báo</h2>
<% if ("ok".equals(request.getParameter("upok"))) { %><p>Đã cập nhật thông báo.</p><% } %>
<% if (an != null) { %><p><i><%=an.getDate()%></i> <%=an.getContent()%></p><% } %>
<form action="Announce" method="post"><input type="hidden" name="rep" value="<%=none ? "create" : "update"%>">
<textarea name="content" rows="4" cols="60"><%=an == null ? "" : an.getContent()%></textarea><br>
<input type="submit" value="<%=none ? "Tạo thông báo" : "Cập nhật"%>">
</form>
