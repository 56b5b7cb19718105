/*
 * Reaches the domain's edit MBean server through JMX and changes the domain's JMS configuration
 * there: file stores, JMS servers, JMS system modules with their subdeployments and targets, and
 * the quotas, uniform distributed queues and topics and connection factories of a module. Every
 * bean is reached from the domain by attributes and by the lookup and create operations of its
 * parent. The console's user already holds the edit session, so no credentials are sent, and the
 * console saves the changes, not this class.
 */
package oracle.as.ha.powertoolsconsole.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.management.Attribute;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class JMXMBeanUtil {

    /**
     * System property with the JMX service URL of the edit MBean server; without it, the admin
     * server's own edit MBean server is used.
     */
    public static final String URL_PROPERTY = "powertoolsconsole.jmx.url";
    private static final String DEFAULT_URL = "service:jmx:t3://localhost:7001/jndi/weblogic.management.mbeanservers.edit";
    private static final String EDIT_SERVICE = "com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean";

    private static JMXConnector connector = null;
    private static String connectedUrl = null;

    /**
     * Connects once for each URL, so a changed setting opens a new connection.
     */
    private static synchronized MBeanServerConnection getConnection() throws Exception {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        if (null == connector || !url.equals(connectedUrl)) {
            Hashtable<String, Object> env = new Hashtable<String, Object>();
            env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
            connector = JMXConnectorFactory.connect(new JMXServiceURL(url), env);
            connectedUrl = url;
        }
        return connector.getMBeanServerConnection();
    }

    private static Object get(ObjectName bean, String attribute) throws Exception {
        return getConnection().getAttribute(bean, attribute);
    }

    private static void set(ObjectName bean, String attribute, Object value) throws Exception {
        getConnection().setAttribute(bean, new Attribute(attribute, value));
    }

    /**
     * Calls a create, lookup or destroy operation, which takes a name or a bean.
     */
    private static ObjectName invoke(ObjectName bean, String operation, Object argument) throws Exception {
        String type = argument instanceof ObjectName ? ObjectName.class.getName() : String.class.getName();
        return (ObjectName) getConnection().invoke(bean, operation, new Object[] {argument}, new String[] {type});
    }

    private static ObjectName getDomain() throws Exception {
        return (ObjectName) get(new ObjectName(EDIT_SERVICE), "DomainConfiguration");
    }

    /**
     * Looks a bean up under its parent by type and name, and fails when the parent lacks it.
     */
    private static ObjectName find(ObjectName parent, String type, String name) throws Exception {
        ObjectName bean = invoke(parent, "lookup" + type, name);
        if (null == bean)
            throw new Exception(type + " not found :- " + name);
        return bean;
    }

    private static ObjectName getJMSResource(String moduleName) throws Exception {
        return (ObjectName) get(find(getDomain(), "JMSSystemResource", moduleName), "JMSResource");
    }

    private static ArrayList<String> getNames(ObjectName[] beans) throws Exception {
        ArrayList<String> names = new ArrayList<String>();
        for (ObjectName bean : beans)
            names.add((String) get(bean, "Name"));
        return names;
    }

    private static int countNamesStartingWith(String attribute, String prefix) throws Exception {
        int count = 0;
        for (String name : getNames((ObjectName[]) get(getDomain(), attribute)))
            if (name.startsWith(prefix))
                count++;
        return count;
    }

    public static ArrayList<String> getClusterList() throws Exception {
        return getNames((ObjectName[]) get(getDomain(), "Clusters"));
    }

    public static boolean doesClusterExists(String clusterName) throws Exception {
        return null != invoke(getDomain(), "lookupCluster", clusterName);
    }

    public static boolean doesJMSSystemResourceExist(String moduleName) throws Exception {
        return null != invoke(getDomain(), "lookupJMSSystemResource", moduleName);
    }

    public static ArrayList<String> getServerList(String clusterName) throws Exception {
        return getNames((ObjectName[]) get(find(getDomain(), "Cluster", clusterName), "Servers"));
    }

    public static int getJMSServerCount(String prefix) throws Exception {
        return countNamesStartingWith("JMSServers", prefix);
    }

    public static int getFileStoreCount(String prefix) throws Exception {
        return countNamesStartingWith("FileStores", prefix);
    }

    public static void createPersistentFileStore(String storeName, String serverName, String directory) throws Exception {
        ObjectName domain = getDomain();
        ObjectName server = find(domain, "Server", serverName);
        ObjectName store = invoke(domain, "createFileStore", storeName);
        set(store, "Directory", directory);
        set(store, "Targets", new ObjectName[] {server});
    }

    public static void createJMSServer(String jmsServerName, String storeName, String serverName) throws Exception {
        ObjectName domain = getDomain();
        ObjectName store = find(domain, "FileStore", storeName);
        ObjectName server = find(domain, "Server", serverName);
        ObjectName jmsServer = invoke(domain, "createJMSServer", jmsServerName);
        set(jmsServer, "PersistentStore", store);
        set(jmsServer, "Targets", new ObjectName[] {server});
    }

    /**
     * Makes a file store and a JMS server on each server of the cluster, the servers numbered on
     * from count and the stores from the existing stores; the store takes JMSFileStore where the
     * JMS server prefix has JMSServer.
     */
    public static void createJMSServers(String clusterName, String prefix, int count) throws Exception {
        String storePrefix = prefix.replace("JMSServer", "JMSFileStore");
        int storeCount = getFileStoreCount(storePrefix);
        for (String serverName : getServerList(clusterName)) {
            ++count;
            ++storeCount;
            String storeName = storePrefix + storeCount;
            createPersistentFileStore(storeName, serverName, storeName);
            createJMSServer(prefix + count, storeName, serverName);
        }
    }

    public static void setJMSServerAttribute(String jmsServerName, String name, String value, String type) throws Exception {
        set(find(getDomain(), "JMSServer", jmsServerName), name, convert(value, type));
    }

    public static void deleteJMSSystemResource(String moduleName) throws Exception {
        ObjectName domain = getDomain();
        invoke(domain, "destroyJMSSystemResource", find(domain, "JMSSystemResource", moduleName));
    }

    public static void createJMSSystemResource(String moduleName, String clusterName) throws Exception {
        ObjectName domain = getDomain();
        ObjectName cluster = find(domain, "Cluster", clusterName);
        set(invoke(domain, "createJMSSystemResource", moduleName), "Targets", new ObjectName[] {cluster});
    }

    public static void createJMSSubModule(String moduleName, String subDeploymentName) throws Exception {
        invoke(find(getDomain(), "JMSSystemResource", moduleName), "createSubDeployment", subDeploymentName);
    }

    /**
     * Targets the subdeployment at every JMS server whose name starts with the prefix and whose
     * target is a server of the cluster.
     */
    public static void targetJMSServersToSubModule(String prefix, String moduleName, String subDeploymentName, String clusterName) throws Exception {
        ObjectName domain = getDomain();
        List<ObjectName> servers = Arrays.asList((ObjectName[]) get(find(domain, "Cluster", clusterName), "Servers"));
        ArrayList<ObjectName> targets = new ArrayList<ObjectName>();
        for (ObjectName jmsServer : (ObjectName[]) get(domain, "JMSServers")) {
            if (((String) get(jmsServer, "Name")).startsWith(prefix)
                    && !Collections.disjoint(servers, Arrays.asList((ObjectName[]) get(jmsServer, "Targets"))))
                targets.add(jmsServer);
        }
        ObjectName subDeployment = find(find(domain, "JMSSystemResource", moduleName), "SubDeployment", subDeploymentName);
        set(subDeployment, "Targets", targets.toArray(new ObjectName[targets.size()]));
    }

    public static void createQuota(String moduleName, String quotaName, long bytesMaximum, long messagesMaximum, String policy, boolean shared) throws Exception {
        ObjectName quota = invoke(getJMSResource(moduleName), "createQuota", quotaName);
        set(quota, "BytesMaximum", bytesMaximum);
        set(quota, "MessagesMaximum", messagesMaximum);
        set(quota, "Policy", policy);
        set(quota, "Shared", shared);
    }

    /**
     * Creates a queue, topic or connection factory in the module, bound at the JNDI name and
     * placed in the subdeployment.
     */
    private static void createInModule(String type, String moduleName, String subDeploymentName, String name, String jndiName) throws Exception {
        ObjectName bean = invoke(getJMSResource(moduleName), "create" + type, name);
        set(bean, "JNDIName", jndiName);
        set(bean, "SubDeploymentName", subDeploymentName);
    }

    /**
     * Sets an attribute on a queue, topic or connection factory of the module, or, when beanName
     * is given, on that nested bean of it.
     */
    private static void setInModule(String type, String moduleName, String name, String beanName, String attributeName, String value, String attributeType) throws Exception {
        ObjectName bean = find(getJMSResource(moduleName), type, name);
        if (null != beanName && !beanName.trim().equals(""))
            bean = (ObjectName) get(bean, beanName);
        set(bean, attributeName, convert(value, attributeType));
    }

    /**
     * Converts the text to the declared type, a class with a String constructor such as
     * java.lang.Long or java.lang.Boolean; without a type the text stays as it is.
     */
    private static Object convert(String value, String type) throws Exception {
        if (null == type)
            return value;
        return Class.forName(type).getConstructor(String.class).newInstance(value);
    }

    public static void createUniformDistributedQueue(String moduleName, String subDeploymentName, String queueName, String jndiName) throws Exception {
        createInModule("UniformDistributedQueue", moduleName, subDeploymentName, queueName, jndiName);
    }

    public static void createUniformDistributedTopic(String moduleName, String subDeploymentName, String topicName, String jndiName) throws Exception {
        createInModule("UniformDistributedTopic", moduleName, subDeploymentName, topicName, jndiName);
    }

    public static void createConnectionFactory(String moduleName, String subDeploymentName, String factoryName, String jndiName) throws Exception {
        createInModule("ConnectionFactory", moduleName, subDeploymentName, factoryName, jndiName);
    }

    public static void setUniformDistributedQueueAttribute(String moduleName, String queueName, String beanName, String name, String value, String type) throws Exception {
        setInModule("UniformDistributedQueue", moduleName, queueName, beanName, name, value, type);
    }

    public static void setUniformDistributedTopicAttribute(String moduleName, String topicName, String beanName, String name, String value, String type) throws Exception {
        setInModule("UniformDistributedTopic", moduleName, topicName, beanName, name, value, type);
    }

    public static void setConnectionFactoryAttribute(String moduleName, String factoryName, String beanName, String name, String value, String type) throws Exception {
        setInModule("ConnectionFactory", moduleName, factoryName, beanName, name, value, type);
    }

    public static void setDestinationIdentifierForQueue(String moduleName, String subDeploymentName, String queueName, String identifier) throws Exception {
        setInModule("UniformDistributedQueue", moduleName, queueName, null, "JMSCreateDestinationIdentifier", identifier, null);
    }

    public static void setDestinationIdentifierForTopic(String moduleName, String subDeploymentName, String topicName, String identifier) throws Exception {
        setInModule("UniformDistributedTopic", moduleName, topicName, null, "JMSCreateDestinationIdentifier", identifier, null);
    }
}
