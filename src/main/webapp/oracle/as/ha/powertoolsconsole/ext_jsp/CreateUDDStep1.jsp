<%@ page language="java" contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c"%>
<%@ taglib uri="http://beehive.apache.org/netui/tags-html-1.0" prefix="netui"%>
<%-- Step 1 of the Create UDD wizard, for SOA/BAM: the SOA and BAM clusters and the two options. --%>
<netui:form action="finishSOACreateUDD">
    <netui:label value="${bundle.powertoolsconsole['createudd.soacluster']}"/>
    <netui:select dataSource="actionForm.soaCluster">
        <c:forEach var="choice" items="${actionForm.clusterChoices}">
            <netui:selectOption value="${choice.value}">${choice.label}</netui:selectOption>
        </c:forEach>
    </netui:select>
    <netui:label value="${bundle.powertoolsconsole['createudd.bamcluster']}"/>
    <netui:select dataSource="actionForm.bamCluster">
        <c:forEach var="choice" items="${actionForm.clusterChoices}">
            <netui:selectOption value="${choice.value}">${choice.label}</netui:selectOption>
        </c:forEach>
    </netui:select>
    <netui:checkBox dataSource="actionForm.createJms"/>
    <netui:label value="${bundle.powertoolsconsole['createudd.createjms']}"/>
    <netui:checkBox dataSource="actionForm.extendDomain"/>
    <netui:label value="${bundle.powertoolsconsole['createudd.extenddomain']}"/>
    <netui:button action="createuddstep0" value="Back"/>
    <netui:button type="submit" value="Finish"/>
    <netui:button action="cancel" value="Cancel"/>
</netui:form>
