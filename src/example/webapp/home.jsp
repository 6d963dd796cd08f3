<%@ page errorPage="error.jsp" %><%@ taglib uri="urn:com.fs.is.tags" prefix="fs" %>
<html><body>
<h1>Start page</h1>
<fs:link page="home" action="next" text="Go to the second page"/>
</body></html>
