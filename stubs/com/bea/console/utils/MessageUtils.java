/*
 * Stand-in for the administration console's message store, which no registry serves: messages are
 * kept on the request, where the console reads them to draw the page.
 */
package com.bea.console.utils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class MessageUtils {
    private static final String MESSAGES = MessageUtils.class.getName() + ".messages";

    public static void addMessage(HttpServletRequest request, ConsoleMessage message) {
        getMessages(request).add(message);
    }

    @SuppressWarnings("unchecked")
    public static List<ConsoleMessage> getMessages(HttpServletRequest request) {
        List<ConsoleMessage> messages = (List<ConsoleMessage>) request.getAttribute(MESSAGES);
        if (messages == null) {
            messages = new ArrayList<ConsoleMessage>();
            request.setAttribute(MESSAGES, messages);
        }
        return messages;
    }
}
