<%@ page language="java" contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<%@ taglib uri="http://beehive.apache.org/netui/tags-html-1.0" prefix="netui"%>
<%-- Step 2 of the Create UDD wizard, for a metadata component type: the cluster. --%>
<netui:form action="finishCreateUDD">
    <netui:label value="${bundle.powertoolsconsole['createudd.cluster']}"/>
    <netui:select dataSource="actionForm.cluster">
        <c:forEach var="choice" items="${actionForm.clusterChoices}">
            <netui:selectOption value="${choice.value}">${choice.label}</netui:selectOption>
        </c:forEach>
    </netui:select>
    <netui:button action="createuddstep0" value="Back"/>
    <netui:button type="submit" value="Finish"/>
    <netui:button action="cancel" value="Cancel"/>
</netui:form>
