/*
 * Reads JMS uniform distributed destination metadata from the classpath resource UDDMds.xml and
 * turns it into Component, UDD and Quota objects. The XML is parsed once, when the class is
 * initialized, into a shared static Document. getComponentTypes then lists the component names for
 * a chooser. getComponent builds the full model for one name: JMS server settings, queues, topics,
 * connection factories and quotas. Both methods only read the shared Document, and both fail with
 * an exception if the initial load did not succeed.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import java.util.ArrayList;

import oracle.as.ha.powertoolsconsole.utils.MBeanAttribute;
import oracle.as.ha.powertoolsconsole.utils.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateUDDMetadataUtil {


    /**
     * Parsed UDD metadata shared by every call; it stays null if the static load failed, and each
     * lookup then fails with a NullPointerException that is logged and rethrown.
     */
    static private Document documentNode = null;

    static{
            // The resource is found through the context class loader of whichever thread first
            // initializes this class; a load failure is only printed, so the class still
            // initializes.
            try{
                documentNode = XMLUtils.parse(Thread.currentThread().getContextClassLoader().getResourceAsStream("UDDMds.xml"));
            }
            catch(Exception e){
                System.out.println("Couldn't load UDD metadata");
                e.printStackTrace();
            }
    }


    /**
     * Builds display names from the name attribute of every Component element, in document order.
     * "ums" is dropped and SOA and BAM are folded into a single "SOA/BAM" entry, all ignoring
     * case; for example SOA, ums, BAM, OSB gives [SOA/BAM, OSB].
     */
    public static ArrayList<String> getComponentTypes() throws Exception{
        ArrayList<String> componentList = new ArrayList<String>();
        try{
            // getElementsByTagName matches Component elements at any depth, not just direct
            // children of the root.
            NodeList nl = documentNode.getElementsByTagName("Component");
            Node node = null;
            for(int i=0; i<nl.getLength(); i++){
                node = nl.item(i);
                if((null != node) && (node.getNodeType() == Node.ELEMENT_NODE)){
                    String componentName = XMLUtils.getAttribute(node, "name");
                    if(componentName.equalsIgnoreCase("ums"))
                        continue;
                    else if((componentName.equalsIgnoreCase("SOA")) || (componentName.equalsIgnoreCase("BAM"))){
                        // Only the merged SOA/BAM entry is checked for duplicates; any other name
                        // that appears twice is listed twice.
                        if(!componentList.contains("SOA/BAM"))
                            componentList.add("SOA/BAM");               
                    }else
                        componentList.add(componentName);
                }
            }
        }
        catch(Exception e){
            // Logs the failure, then rethrows the same exception so callers still see it.
            e.printStackTrace();
            System.out.println("Couldnt get the component list from UDD xml");
            throw e;
        }

        return componentList;
    }

    /**
     * Returns null when no Component name matches comp, ignoring case. If several elements match,
     * each one builds a fresh Component, so only the last match is returned.
     */
    public static Component getComponent(String comp) throws Exception{
        Component component = null;
        try{
            NodeList nl = documentNode.getElementsByTagName("Component");
            Node node = null;
            for(int i=0; i<nl.getLength(); i++){
                node = nl.item(i);
                if((null != node) && (node.getNodeType() == Node.ELEMENT_NODE)){
                    String componentName = XMLUtils.getAttribute(node, "name");
                    if(!componentName.equalsIgnoreCase(comp))
                        continue;
                    // New lists are made for each match so that data from an earlier matching
                    // element never leaks into this result.
                    component = new Component();
                    ArrayList<UDD> queueList = new ArrayList<UDD>();
                    ArrayList<UDD> topicList = new ArrayList<UDD>();
                    ArrayList<Quota> quotaList = new ArrayList<Quota>();
                    ArrayList<UDD> connectionFactoryList = new ArrayList<UDD>();
                    component.setName(componentName);
                    component.setExistingJMSModuleName(XMLUtils.getAttribute(node, "ExistingJMSModuleName"));
                    component.setNewJMSModuleName(XMLUtils.getAttribute(node, "NewJMSModuleNamePrefix"));
                    component.setJmsSubDeploymentName(XMLUtils.getAttribute(node, "JmsSubDeploymentNamePrefix"));
                    // new Boolean(String) is true only for "true" in any case; a null or any other
                    // text gives false.
                    component.setCreateJMSServers(new Boolean(XMLUtils.getAttribute(node, "createJMSServers")));
                    component.setJmsServerNamePrefix(XMLUtils.getAttribute(node, "JMSServerNamePrefix"));
                    // Only direct children are scanned, and text and comment nodes are skipped, so
                    // whitespace in the XML has no effect.
                    NodeList objList = node.getChildNodes();
                    Node detail = null;
                    for(int j=0; j<objList.getLength(); j++){
                        detail = objList.item(j);
                        if((null == detail) || (detail.getNodeType() != Node.ELEMENT_NODE))
                            continue;
                        String mbeanName = detail.getNodeName();
                        // If a component has several JMSServer elements, each one overwrites the
                        // prefixes, the limits and the attribute list set by the one before it.
                        if(mbeanName.equalsIgnoreCase("JMSServer")){
                            component.setNewJmsServerNamePrefix(XMLUtils.getAttribute(detail, "namePrefix"));
                            component.setFileStoreNamePrefix(XMLUtils.getAttribute(detail, "fileStorePrefix"));
                            component.setMessagesMaximum(XMLUtils.getAttribute(detail, "messagesMaximum"));
                            ArrayList<MBeanAttribute> jmsServerAttributeList = new ArrayList<MBeanAttribute>();
                            NodeList mbeanList = detail.getChildNodes();
                            Node object = null;
                            // JMS server attributes carry name, value and type only; unlike the
                            // destination attributes, no MBean name is read.
                            for(int k=0; k<mbeanList.getLength(); k++){
                                object = mbeanList.item(k);
                                if((null == object) || (object.getNodeType() != Node.ELEMENT_NODE))
                                    continue;
                                MBeanAttribute mbean = new MBeanAttribute();
                                mbean.setName(XMLUtils.getAttribute(object, "name"));
                                mbean.setValue(XMLUtils.getAttribute(object, "value"));
                                mbean.setType(XMLUtils.getAttribute(object, "type"));
                                jmsServerAttributeList.add(mbean);
                            }
                            component.setJmsServerAttributes(jmsServerAttributeList);
                        }
                        else if(mbeanName.equalsIgnoreCase("UniformDistributedQueue")){
                            // Queues and topics read the same three attributes and fill separate
                            // attribute lists on the UDD.
                            UDD q = new UDD();
                            q.setName(XMLUtils.getAttribute(detail, "name"));
                            q.setJndiName(XMLUtils.getAttribute(detail, "jndi"));
                            q.setDestinationIdentifier(XMLUtils.getAttribute(detail, "destinationIdentifier"));
                            NodeList mbeanList = detail.getChildNodes();
                            Node object = null;
                            ArrayList<MBeanAttribute> queueAttributeList = new ArrayList<MBeanAttribute>();
                            // a queue without attributes is still added, just without an attribute list
                            if(null != mbeanList && (mbeanList.getLength() > 0)){
                                for(int k=0; k<mbeanList.getLength(); k++){
                                    object = mbeanList.item(k);
                                    if((null == object) || (object.getNodeType() != Node.ELEMENT_NODE))
                                        continue;
                                    MBeanAttribute mbean = new MBeanAttribute();
                                    mbean.setName(XMLUtils.getAttribute(object, "name"));
                                    mbean.setValue(XMLUtils.getAttribute(object, "value"));
                                    mbean.setType(XMLUtils.getAttribute(object, "type"));
                                    mbean.setBeanName(XMLUtils.getAttribute(object, "MBean"));
                                    queueAttributeList.add(mbean);
                                }
                                q.setQueueAttributeList(queueAttributeList);
                            }
                            queueList.add(q);
                        }else if(mbeanName.equalsIgnoreCase("UniformDistributedTopic")){
                            UDD q = new UDD();
                            q.setName(XMLUtils.getAttribute(detail, "name"));
                            q.setJndiName(XMLUtils.getAttribute(detail, "jndi"));
                            q.setDestinationIdentifier(XMLUtils.getAttribute(detail, "destinationIdentifier"));
                            NodeList mbeanList = detail.getChildNodes();
                            Node object = null;
                            ArrayList<MBeanAttribute> topicAttributeList = new ArrayList<MBeanAttribute>();
                            // a topic without attributes is still added, just without an attribute list
                            if(null != mbeanList && (mbeanList.getLength() > 0)){
                                for(int k=0; k<mbeanList.getLength(); k++){
                                    object = mbeanList.item(k);
                                    if((null == object) || (object.getNodeType() != Node.ELEMENT_NODE))
                                        continue;
                                    MBeanAttribute mbean = new MBeanAttribute();
                                    mbean.setName(XMLUtils.getAttribute(object, "name"));
                                    mbean.setValue(XMLUtils.getAttribute(object, "value"));
                                    mbean.setType(XMLUtils.getAttribute(object, "type"));
                                    mbean.setBeanName(XMLUtils.getAttribute(object, "MBean"));
                                    topicAttributeList.add(mbean);
                                }
                                q.setTopicAttributeList(topicAttributeList);
                            }
                            topicList.add(q);
                        }
                        else if(mbeanName.equalsIgnoreCase("ConnectionFactory")){
                            UDD q = new UDD();
                            q.setName(XMLUtils.getAttribute(detail, "name"));
                            q.setJndiName(XMLUtils.getAttribute(detail, "jndi"));
                            // XA is enabled only when enablexa reads "true", ignoring case.
                            q.setEnableXa(new Boolean(XMLUtils.getAttribute(detail, "enablexa")));
                            NodeList mbeanList = detail.getChildNodes();
                            Node object = null;
                            ArrayList<MBeanAttribute> conFactAttributeList = new ArrayList<MBeanAttribute>();
                            // A ConnectionFactory with no child nodes keeps a null attribute list.
                            // One whose children are only whitespace gets an empty list, because
                            // text nodes count toward getLength but are skipped.
                            if(null != mbeanList && (mbeanList.getLength() > 0)){
                                for(int k=0; k<mbeanList.getLength(); k++){
                                    object = mbeanList.item(k);
                                    if((null == object) || (object.getNodeType() != Node.ELEMENT_NODE))
                                        continue;
                                    MBeanAttribute mbean = new MBeanAttribute();
                                    mbean.setName(XMLUtils.getAttribute(object, "name"));
                                    mbean.setValue(XMLUtils.getAttribute(object, "value"));
                                    mbean.setType(XMLUtils.getAttribute(object, "type"));
                                    mbean.setBeanName(XMLUtils.getAttribute(object, "MBean"));
                                    conFactAttributeList.add(mbean);
                                }
                                q.setConnectionFactoryAttributeList(conFactAttributeList);
                            }
                            connectionFactoryList.add(q);
                        }
                        else if(mbeanName.equalsIgnoreCase("Quota")){
                            Quota quota = new Quota();
                            quota.setName(XMLUtils.getAttribute(detail, "name"));
                            // Long.parseLong throws NumberFormatException when either limit is
                            // missing or not numeric, which aborts the whole getComponent call
                            // through the catch below.
                            quota.setBytesMaximum(Long.parseLong(XMLUtils.getAttribute(detail, "bytesMaximum")));
                            quota.setMessagesMaximum(Long.parseLong(XMLUtils.getAttribute(detail, "messagesMaximum")));
                            quota.setPolicy(XMLUtils.getAttribute(detail, "policy"));
                            quota.setShared(new Boolean(XMLUtils.getAttribute(detail, "shared")));
                            quotaList.add(quota);
                        }
                    }
                    // These lists are assigned after all children are read, so they are never null
                    // on a returned Component, only possibly empty.
                    component.setUddQueue(queueList);
                    component.setUddTopic(topicList);
                    component.setQuotaList(quotaList);
                    component.setUddConnectionFactory(connectionFactoryList);
                }
            }
        }
        catch(Exception e){
            // Logs the failure, then rethrows it, so a partly built Component is never returned.
            e.printStackTrace();
            System.out.println("Couldnt get the component from UDD xml");
            throw e;
        }
        return component;
    }

}
