/*
 * Stand-in for the administration console's CSRF policy interface, which no registry serves: the
 * console asks a page flow which actions it protects and which must be posted.
 */
package com.bea.console.pageflows;

public interface CSRFAwarePageFlowController {
    boolean isCSRFVulnerable(String action);

    boolean isPOSTEnforced(String action);
}
