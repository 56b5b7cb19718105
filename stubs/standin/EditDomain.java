/*
 * Stand-in for the domain's edit MBean server, which the application server hosts and no registry
 * serves. It holds plain configuration beans in a JDK MBean server: each bean has attributes, the
 * child beans its create, lookup and destroy operations manage (listed in an attribute named for
 * them), and nested beans made with it. It holds only what was created in it, checks no more than
 * that a created name is new and a destroyed bean is there, has no edit session, and prints all it
 * holds as text. It is built from a description of clusters, JMS servers and modules, and exported
 * on a JMX RMI connector on the loopback address.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

import oracle.as.ha.powertoolsconsole.utils.JMXMBeanUtil;

public class EditDomain {
    /** The child types that a bean of each type creates, looks up and destroys. */
    private static final Map<String, String[]> CHILDREN = new HashMap<String, String[]>();
    /** The nested beans that a bean of each type holds from its creation. */
    private static final Map<String, String[]> NESTED = new HashMap<String, String[]>();
    static {
        CHILDREN.put("Domain", new String[] {"Cluster", "Server", "FileStore", "JMSServer", "JMSSystemResource"});
        CHILDREN.put("JMSSystemResource", new String[] {"SubDeployment"});
        CHILDREN.put("JMSResource", new String[] {"Quota", "UniformDistributedQueue", "UniformDistributedTopic", "ConnectionFactory"});
        NESTED.put("JMSSystemResource", new String[] {"JMSResource"});
        String[] destination = {"DeliveryFailureParams", "DeliveryParamsOverrides", "Thresholds"};
        NESTED.put("UniformDistributedQueue", destination);
        NESTED.put("UniformDistributedTopic", destination);
        NESTED.put("ConnectionFactory", new String[] {"ClientParams", "DefaultDeliveryParams", "FlowControlParams", "LoadBalancingParams", "SecurityParams", "TransactionParams"});
    }

    private final MBeanServer server = MBeanServerFactory.newMBeanServer();
    private final Bean domain;
    private JMXConnectorServer connector;

    /**
     * Builds the domain from cluster:NAME=SERVER,SERVER..., jmsserver:NAME=SERVER and
     * module:NAME=CLUSTER, in that order of need: a JMS server names a server of a cluster given
     * before it, a module a cluster.
     */
    public EditDomain(String... description) throws Exception {
        domain = new Bean("Domain", "base_domain", null);
        new Bean("weblogic.management.mbeanservers.edit.EditServiceMBean", "EditService", null)
            .attributes.put("DomainConfiguration", domain.objectName);
        for (String item : description) {
            String[] parts = item.split("[:=]", 3);
            if (parts.length != 3)
                throw new IllegalArgumentException("expected KIND:NAME=VALUE, got " + item);
            if (parts[0].equals("cluster")) {
                Bean cluster = domain.create("Cluster", parts[1]);
                List<ObjectName> servers = new ArrayList<ObjectName>();
                for (String serverName : parts[2].split(",")) {
                    Bean server = domain.create("Server", serverName);
                    server.attributes.put("Cluster", cluster.objectName);
                    servers.add(server.objectName);
                }
                cluster.attributes.put("Servers", servers.toArray(new ObjectName[0]));
            } else if (parts[0].equals("jmsserver")) {
                domain.create("JMSServer", parts[1]).attributes.put("Targets", new ObjectName[] {domain.find("Server", parts[2]).objectName});
            } else if (parts[0].equals("module")) {
                domain.create("JMSSystemResource", parts[1]).attributes.put("Targets", new ObjectName[] {domain.find("Cluster", parts[2]).objectName});
            } else {
                throw new IllegalArgumentException("unknown kind " + parts[0] + " in " + item);
            }
        }
    }

    /**
     * Exports the domain on a JMX RMI connector that listens on the loopback address only, and
     * points the extension's setting at it.
     */
    public JMXServiceURL export() throws IOException {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Map<String, Object> env = new HashMap<String, Object>();
        RMIServerSocketFactory loopback = port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback);
        connector = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("rmi", "127.0.0.1", 0), env, server);
        connector.start();
        System.setProperty(JMXMBeanUtil.URL_PROPERTY, connector.getAddress().toString());
        return connector.getAddress();
    }

    public void close() throws IOException {
        connector.stop();
    }

    /** The whole configuration as text, a bean a line, children indented under their parent. */
    public String dump() {
        StringBuilder text = new StringBuilder();
        domain.dump(text, "");
        return text.toString();
    }

    private static String plural(String type) {
        return type.endsWith("y") ? type.substring(0, type.length() - 1) + "ies" : type + "s";
    }

    private static String show(Object value) {
        if (value instanceof ObjectName)
            return ((ObjectName) value).getKeyProperty("Name");
        if (value instanceof ObjectName[]) {
            List<String> names = new ArrayList<String>();
            for (ObjectName name : (ObjectName[]) value)
                names.add(show(name));
            return names.toString();
        }
        return String.valueOf(value);
    }

    /** A configuration bean, registered in the MBean server from its creation to its destruction. */
    private class Bean implements DynamicMBean {
        final String type;
        final String name;
        final String path;
        final ObjectName objectName;
        final Map<String, Object> attributes = new TreeMap<String, Object>();
        final Map<String, Map<String, Bean>> children = new LinkedHashMap<String, Map<String, Bean>>();
        final Map<String, Bean> nested = new LinkedHashMap<String, Bean>();

        Bean(String type, String name, Bean parent) throws Exception {
            this.type = type;
            this.name = name;
            this.path = parent == null ? name : parent.path + "/" + name;
            this.objectName = new ObjectName("com.bea:Name=" + name + ",Type=" + type + (parent == null ? "" : ",Parent=" + parent.path));
            for (String child : CHILDREN.getOrDefault(type, new String[0]))
                children.put(child, new LinkedHashMap<String, Bean>());
            for (String bean : NESTED.getOrDefault(type, new String[0]))
                nested.put(bean, new Bean(bean, bean, this));
            server.registerMBean(this, objectName);
        }

        Bean create(String childType, String childName) throws Exception {
            Map<String, Bean> beans = children.get(childType);
            if (beans.containsKey(childName))
                throw new IllegalArgumentException(childType + " " + childName + " already exists in " + path);
            Bean child = new Bean(childType, childName, this);
            beans.put(childName, child);
            return child;
        }

        Bean find(String childType, String childName) {
            Bean child = children.get(childType).get(childName);
            if (child == null)
                throw new IllegalArgumentException(childType + " " + childName + " not found in " + path);
            return child;
        }

        void unregister() throws Exception {
            for (Map<String, Bean> beans : children.values())
                for (Bean child : beans.values())
                    child.unregister();
            for (Bean bean : nested.values())
                bean.unregister();
            server.unregisterMBean(objectName);
        }

        void dump(StringBuilder text, String indent) {
            text.append(indent).append(type).append(' ').append(name);
            for (Map.Entry<String, Object> attribute : attributes.entrySet())
                text.append("  ").append(attribute.getKey()).append('=').append(show(attribute.getValue()));
            text.append('\n');
            for (Bean bean : nested.values())
                if (!bean.attributes.isEmpty() || !bean.children.isEmpty())
                    bean.dump(text, indent + "  ");
            for (Map<String, Bean> beans : children.values())
                for (Bean child : beans.values())
                    child.dump(text, indent + "  ");
        }

        public synchronized Object getAttribute(String attribute) {
            if (attribute.equals("Name"))
                return name;
            if (nested.containsKey(attribute))
                return nested.get(attribute).objectName;
            for (Map.Entry<String, Map<String, Bean>> beans : children.entrySet())
                if (attribute.equals(plural(beans.getKey()))) {
                    List<ObjectName> names = new ArrayList<ObjectName>();
                    for (Bean child : beans.getValue().values())
                        names.add(child.objectName);
                    return names.toArray(new ObjectName[0]);
                }
            // Any name not matched above that was never set gives null, even one that no real bean
            // defines. The server's own configuration beans throw AttributeNotFoundException for
            // an attribute they do not define.
            return attributes.get(attribute);
        }

        public synchronized void setAttribute(Attribute attribute) {
            attributes.put(attribute.getName(), attribute.getValue());
        }

        public synchronized Object invoke(String operation, Object[] params, String[] signature) throws MBeanException, ReflectionException {
            for (String child : children.keySet()) {
                try {
                    if (operation.equals("create" + child))
                        return create(child, (String) params[0]).objectName;
                    if (operation.equals("lookup" + child)) {
                        Bean bean = children.get(child).get(params[0]);
                        return bean == null ? null : bean.objectName;
                    }
                    if (operation.equals("destroy" + child)) {
                        ObjectName target = (ObjectName) params[0];
                        Bean bean = find(child, target.getKeyProperty("Name"));
                        if (!bean.objectName.equals(target))
                            throw new IllegalArgumentException(target + " is not a child of " + path);
                        children.get(child).remove(bean.name);
                        bean.unregister();
                        return null;
                    }
                } catch (Exception e) {
                    throw new MBeanException(e, operation + " failed: " + e.getMessage());
                }
            }
            throw new ReflectionException(new NoSuchMethodException(type + "." + operation));
        }

        public AttributeList getAttributes(String[] names) {
            AttributeList list = new AttributeList();
            for (String attribute : names)
                list.add(new Attribute(attribute, getAttribute(attribute)));
            return list;
        }

        public AttributeList setAttributes(AttributeList list) {
            for (Attribute attribute : list.asList())
                setAttribute(attribute);
            return list;
        }

        public MBeanInfo getMBeanInfo() {
            // The info lists no attributes, operations or constructors, so a client that reads
            // MBeanInfo learns nothing of what this bean answers to. The server's own beans
            // describe their attributes and operations in their info.
            return new MBeanInfo(Bean.class.getName(), type, null, null, null, null);
        }
    }
}
