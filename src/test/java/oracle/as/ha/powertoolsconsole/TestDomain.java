/*
 * A stand-in edit domain for a test, exported on the loopback address with the extension's setting
 * pointing at it, read back over a JMX connection of the test's own.
 */
package oracle.as.ha.powertoolsconsole;

import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;

import standin.EditDomain;

public class TestDomain {
    private final EditDomain domain;
    private final JMXConnector connector;
    private final MBeanServerConnection connection;

    public TestDomain(String... description) throws Exception {
        domain = new EditDomain(description);
        connector = JMXConnectorFactory.connect(domain.export());
        connection = connector.getMBeanServerConnection();
    }

    public void close() throws Exception {
        connector.close();
        domain.close();
    }

    /**
     * Walks a path from the domain, such as "JMSSystemResource=M/JMSResource": TYPE=NAME looks a
     * child up, a bare name reads a nested bean. Null when a step finds nothing.
     */
    public ObjectName bean(String path) throws Exception {
        ObjectName bean = (ObjectName) connection.getAttribute(
            new ObjectName("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean"), "DomainConfiguration");
        for (String step : path.split("/")) {
            String[] lookup = step.split("=", 2);
            bean = (ObjectName) (lookup.length == 2
                ? connection.invoke(bean, "lookup" + lookup[0], new Object[] {lookup[1]}, new String[] {String.class.getName()})
                : connection.getAttribute(bean, step));
            if (bean == null)
                return null;
        }
        return bean;
    }

    public Object get(String path, String attribute) throws Exception {
        return connection.getAttribute(bean(path), attribute);
    }

    /** The names of the beans that an attribute such as Targets lists. */
    public List<String> names(String path, String attribute) throws Exception {
        List<String> names = new ArrayList<String>();
        for (ObjectName bean : (ObjectName[]) get(path, attribute))
            names.add(bean.getKeyProperty("Name"));
        return names;
    }
}
