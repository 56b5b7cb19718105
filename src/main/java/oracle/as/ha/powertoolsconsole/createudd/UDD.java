/*
 * Shared data holder for a uniform distributed queue, a uniform distributed topic or a connection
 * factory. getComponent fills the name and JNDI name for all three, destinationIdentifier only for
 * queues and topics, and enableXa only for connection factories. Only the attribute list that
 * matches the element kind is set, so the other two stay null.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import java.util.ArrayList;

import oracle.as.ha.powertoolsconsole.utils.MBeanAttribute;

public class UDD {

    private String name = null;
    private String jndiName = null;
    /**
     * Meaningful only for connection factories; queues and topics keep the default false.
     */
    private boolean enableXa = false;
    /**
     * Each list stays null unless its setter runs; getComponent calls the setter only when the XML
     * element has child nodes.
     */
    private ArrayList<MBeanAttribute> queueAttributeList = null;
    private ArrayList<MBeanAttribute> topicAttributeList = null;
    private ArrayList<MBeanAttribute> connectionFactoryAttributeList = null;
    private String destinationIdentifier = null;


    /**
     * The XA flag is printed only when it is true, so false and unset look the same in the output.
     */
    public void print(){
        System.out.println("name =" +name+"  jndi:"+jndiName);
        if(enableXa)
            System.out.println("enableXa =" +enableXa);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public String getJndiName() {
        return jndiName;
    }

    public void setEnableXa(boolean enableXa) {
        this.enableXa = enableXa;
    }

    public boolean isEnableXa() {
        return enableXa;
    }

    public void setQueueAttributeList(ArrayList<MBeanAttribute> queueAttributeList) {
        this.queueAttributeList = queueAttributeList;
    }

    /**
     * @return Returns the list of MBean attributes for queues, or null if none were set.
     */
    public ArrayList<MBeanAttribute> getQueueAttributeList() {
        return queueAttributeList;
    }

    public void setTopicAttributeList(ArrayList<MBeanAttribute> topicAttributeList) {
        this.topicAttributeList = topicAttributeList;
    }

    /**
     * @return Returns the list of MBean attributes for topics, or null if none were set.
     */
    public ArrayList<MBeanAttribute> getTopicAttributeList() {
        return topicAttributeList;
    }

    public void setDestinationIdentifier(String destinationIdentifier) {
        this.destinationIdentifier = destinationIdentifier;
    }

    public String getDestinationIdentifier() {
        return destinationIdentifier;
    }

    public void setConnectionFactoryAttributeList(ArrayList<MBeanAttribute> connectionFactoryAttributeList) {
        this.connectionFactoryAttributeList = connectionFactoryAttributeList;
    }

    /**
     * @return Returns the list of MBean attributes for connection factories, or null if none were set.
     */
    public ArrayList<MBeanAttribute> getConnectionFactoryAttributeList() {
        return connectionFactoryAttributeList;
    }
}
