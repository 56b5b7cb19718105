/*
 * The start: a short example that does the administration console's part, since the console that
 * hosts the extension is no registry's package. It builds the stand-in edit domain from its
 * arguments (see EditDomain) and exports it on the loopback address, keeps one CreateUDDFlow and one
 * CreateUDDForm as the console keeps them for a user's wizard, and reads standard input a line at
 * a time:
 *   ACTION field=value ...   copies the pairs onto the form, calls the action with a fresh request
 *                            and prints the forward, the CSRF policy, the messages and the choices
 *   navtree PARENT_LABEL PARENT_TITLE LABEL TITLE   prints the tree the backing adds for a page
 *   domain                   prints the domain's configuration
 */
package standin;

import com.bea.console.utils.ConsoleMessage;
import com.bea.console.utils.MessageUtils;
import com.bea.console.utils.NavTreeExtensionEvent;
import com.bea.jsptools.tree.TreeNode;
import com.bea.netuix.servlets.controls.page.PageBackingContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import oracle.as.ha.powertoolsconsole.assistant.createudd.CreateUDDFlow;
import oracle.as.ha.powertoolsconsole.createudd.CreateUDDNavTreeExtension;
import oracle.as.ha.powertoolsconsole.form.CreateUDDForm;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.util.LabelValueBean;

public class ConsoleHost {

    public static void main(String[] args) throws Exception {
        EditDomain domain = new EditDomain(args);
        System.out.println("domain exported at " + domain.export());
        CreateUDDFlow flow = new CreateUDDFlow();
        CreateUDDForm form = new CreateUDDForm();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty())
                continue;
            System.out.println("> " + line.trim());
            if (words[0].equals("domain"))
                System.out.print(domain.dump());
            else if (words[0].equals("navtree") && words.length != 5)
                System.out.println("navtree takes PARENT_LABEL PARENT_TITLE LABEL TITLE");
            else if (words[0].equals("navtree"))
                navtree(words);
            else
                request(flow, form, words);
        }
        domain.close();
    }

    /** A request that holds attributes, the one part of a request that the extension uses. */
    public static HttpServletRequest newRequest() {
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        return (HttpServletRequest) Proxy.newProxyInstance(ConsoleHost.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (proxy, method, params) -> {
                if (method.getName().equals("getAttribute"))
                    return attributes.get(params[0]);
                if (!method.getName().equals("setAttribute"))
                    throw new UnsupportedOperationException(method.getName());
                attributes.put(params[0], params[1]);
                return null;
            });
    }

    private static void request(CreateUDDFlow flow, CreateUDDForm form, String[] words) throws Exception {
        Method action = null;
        for (Method method : CreateUDDFlow.class.getMethods())
            if (method.getName().equals(words[0]) && method.isAnnotationPresent(Jpf.Action.class))
                action = method;
        if (action == null) {
            System.out.println("unknown action: " + words[0]);
            return;
        }
        Map<String, String> fields = new HashMap<String, String>();
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            if (pair.length != 2) {
                System.out.println("malformed field, expected name=value: " + words[i]);
                return;
            }
            fields.put(pair[0], pair[1]);
        }
        // the console's form population: Struts copies the request parameters onto the form
        BeanUtils.populate(form, fields);
        HttpServletRequest request = newRequest();
        flow.setRequest(request);
        Forward forward;
        try {
            forward = (Forward) (action.getParameterCount() == 0 ? action.invoke(flow) : action.invoke(flow, form));
        } catch (InvocationTargetException e) {
            System.out.println(words[0] + " failed: " + e.getCause());
            return;
        }
        for (Jpf.Forward entry : CreateUDDFlow.class.getAnnotation(Jpf.Controller.class).forwards())
            if (entry.name().equals(forward.getName()))
                System.out.println("forward " + entry.name() + " to " + entry.path() + (entry.redirect() ? " (redirect)" : ""));
        System.out.println("CSRF-checked " + flow.isCSRFVulnerable(words[0]) + ", POST-only " + flow.isPOSTEnforced(words[0]));
        for (ConsoleMessage message : MessageUtils.getMessages(request)) {
            String text = ResourceBundle.getBundle(message.getBundleName()).getString(message.getKey());
            Object[] args = message.getArg() == null ? new Object[0] : new Object[] {message.getArg()};
            System.out.println("message severity " + message.getSeverity()
                + (message.getFieldName() == null ? "" : ", field '" + message.getFieldName() + "'")
                + ": " + MessageFormat.format(text, args));
        }
        printChoices("component types", form.getComponentTypeChoices());
        printChoices("clusters", form.getClusterChoices());
    }

    private static void printChoices(String what, List<?> choices) {
        if (choices == null)
            return;
        List<String> values = new ArrayList<String>();
        for (Object choice : choices)
            values.add("'" + ((LabelValueBean) choice).getValue() + "'");
        System.out.println(what + ": " + values);
    }

    private static void navtree(String[] words) {
        PageBackingContext parent = new PageBackingContext(words[1], words[2], null);
        NavTreeExtensionEvent event = new CreateUDDNavTreeExtension()
            .getTreeExtension(new PageBackingContext(words[3], words[4], parent), words[3]);
        System.out.println("tree extension for page " + event.getPageLabel() + ", label " + event.getLabelId() + ", path " + event.getPath());
        printNode(event.getNode(), "  ");
    }

    private static void printNode(TreeNode node, String indent) {
        System.out.println(indent + node.getNodeId() + " '" + node.getLabel() + "' (" + node.getLabelId() + ")");
        for (TreeNode child : node.getChildren())
            printNode(child, indent + "  ");
    }
}
