/*
 * Stand-in for Beehive NetUI's page flow controller, which no registry serves: the host hands it
 * the current request before it calls an action.
 */
package org.apache.beehive.netui.pageflow;

import javax.servlet.http.HttpServletRequest;

public abstract class PageFlowController {
    private HttpServletRequest request;

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    protected HttpServletRequest getRequest() {
        return request;
    }
}
