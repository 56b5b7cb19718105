<%@ page language="java" contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<%@ taglib uri="http://beehive.apache.org/netui/tags-html-1.0" prefix="netui"%>
<%-- Step 0 of the Create UDD wizard: the component type. --%>
<netui:form action="createuddstep1">
    <netui:label value="${bundle.powertoolsconsole['createudd.componenttype']}"/>
    <netui:select dataSource="actionForm.componentType">
        <c:forEach var="choice" items="${actionForm.componentTypeChoices}">
            <netui:selectOption value="${choice.value}">${choice.label}</netui:selectOption>
        </c:forEach>
    </netui:select>
    <netui:button type="submit" value="Next"/>
    <netui:button action="cancel" value="Cancel"/>
</netui:form>
