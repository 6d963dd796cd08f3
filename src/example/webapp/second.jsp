<%@ page errorPage="error.jsp" %><%@ taglib uri="urn:com.fs.is.tags" prefix="fs" %>
<html><body>
<h1>Second page</h1>
<fs:link page="second" action="back" text="Back"/>
</body></html>
