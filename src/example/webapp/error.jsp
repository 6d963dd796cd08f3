<%@ page isErrorPage="true" %><%@ taglib uri="urn:com.fs.is.tags" prefix="fs" %>
<fs:rootcause/>
<html><body>
<h1>Error</h1>
<p><%= tagMessage %></p>
<p><%= rootCause %></p>
</body></html>
