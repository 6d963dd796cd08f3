<%@ page errorPage="error.jsp" %><%@ taglib uri="urn:com.fs.is.tags" prefix="fs" %>
<fs:security/>
<fs:getbeanclassname/>
<fs:setproperty/>
<fs:validate/>
<% if (validateRC.booleanValue()) { %><fs:businessinteraction/><% } %>
<fs:initializepage/>
<jsp:forward page="<%= pageForward %>"/>
