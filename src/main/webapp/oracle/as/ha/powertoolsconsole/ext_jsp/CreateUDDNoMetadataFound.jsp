<%@ page language="java" contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://beehive.apache.org/netui/tags-html-1.0" prefix="netui"%>
<%-- Shown when begin cannot read the UDD metadata. --%>
<netui:span value="${bundle.powertoolsconsole['createudd.nometadata']}"/>
<netui:anchor action="cancel">Cancel</netui:anchor>
