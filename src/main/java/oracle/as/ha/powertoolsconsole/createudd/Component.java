/*
 * Holds the JMS settings for one component: module names, subdeployment, whether to create JMS
 * servers and their name prefixes, and lists of quotas, queue, topic and connection-factory UDDs
 * and JMS server attributes. Each setter stores the reference it is given. Null means the value
 * was never set. print writes every setting to standard output and skips any list that is null.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.as.ha.powertoolsconsole.utils.MBeanAttribute;

/**
 * The Component class holds the JMS configuration of a component
 */
	
public class Component 
{
	
	/**
	 * Every field starts as null or false, so a Component that has not been filled in prints null
	 * for each name.
	 */
	private String name=null;
	
	private String existingJMSModuleName=null;
	
	private String newJMSModuleName=null;
	
	private String jmsSubDeploymentName=null;
	
	/**
	 * The only flag in the class. A plain boolean cannot be null, so an unset value reads as
	 * false.
	 */
	private boolean createJMSServers=false;
	
	private String newJmsServerNamePrefix=null;
	
	private String fileStoreNamePrefix=null;
	
	private String messagesMaximum=null;
	
	private String jmsServerNamePrefix=null;
	
	/**
	 * The list fields are public as well as having accessors, so callers can change them directly.
	 * Whatever a setter stores here is what print and the getters see.
	 */
	public ArrayList<Quota> quotaList =null;

	public ArrayList<UDD> uddQueue =null;
	
	public ArrayList<UDD> uddTopic =null;
	
	public ArrayList<UDD> uddConnectionFactory =null;
	
	public ArrayList<MBeanAttribute> jmsServerAttributes =null;
	
	public void print()
	{
		System.out.println("-------------------------------------");
		System.out.println("Name = " +name); 
		System.out.println("existingJMSModuleName = " +existingJMSModuleName); 
		// The label says "Prefix", but the value printed is the full newJMSModuleName field.
		System.out.println("newJMSModuleNamePrefix = " +newJMSModuleName);
		System.out.println("jmsSubDeploymentNamePrefix = " +jmsSubDeploymentName);
		System.out.println("createJMSServers = " +createJMSServers);
		System.out.println("newjmsServerNamePrefix = " +newJmsServerNamePrefix);
		System.out.println("fileStoreNamePrefix = " +fileStoreNamePrefix);
		System.out.println("jmsServerNamePrefix = " +jmsServerNamePrefix);
		
		// Each list is checked for null before it is walked, so printing a partly filled Component
		// does not throw.
		if (null != jmsServerAttributes)
		{
			// Each attribute prints itself with its own print method, in list order, between the
			// two separator lines.
			for (Iterator<MBeanAttribute> iter = jmsServerAttributes.iterator(); iter.hasNext();)
	    	{
				MBeanAttribute attribute = iter.next();
				attribute.print();
	    	}
 
		}
		if (null != quotaList)
		{
			for (Iterator<Quota> iter = quotaList.iterator(); iter.hasNext();)
	    	{
	    		Quota quota = iter.next();
	    		quota.print();
	    	}
		}
		
		if (null != uddQueue)
		{
			for (Iterator<UDD> iter = uddQueue.iterator(); iter.hasNext();)
	    	{
	    		UDD udd = iter.next();
	    		udd.print();
	    	}
		}
		
		if (null != uddTopic)
		{
			for (Iterator<UDD> iter = uddTopic.iterator(); iter.hasNext();)
	    	{
	    		UDD udd = iter.next();
	    		udd.print();
	    	}
		}
		
		if (null != uddConnectionFactory)
		{
			for (Iterator<UDD> iter = uddConnectionFactory.iterator(); iter.hasNext();)
	    	{
	    		UDD udd = iter.next();
	    		udd.print();
	    	}
		}
		System.out.println("-------------------------------------");
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public void setExistingJMSModuleName(String existingJMSModuleName) {
		this.existingJMSModuleName = existingJMSModuleName;
	}

	public String getExistingJMSModuleName() {
		return existingJMSModuleName;
	}

	public void setNewJMSModuleName(String newJMSModuleName) {
		this.newJMSModuleName = newJMSModuleName;
	}

	public String getNewJMSModuleName() {
		return newJMSModuleName;
	}

	public void setJmsSubDeploymentName(String jmsSubDeploymentName) {
		this.jmsSubDeploymentName = jmsSubDeploymentName;
	}

	public String getJmsSubDeploymentName() {
		return jmsSubDeploymentName;
	}

	public void setCreateJMSServers(boolean createJMSServers) {
		this.createJMSServers = createJMSServers;
	}

	public boolean isCreateJMSServers() {
		return createJMSServers;
	}
	
	/**
	 * The list is stored by reference, so later changes the caller makes to it show up here and in
	 * print.
	 */
	public void setUddQueue(ArrayList<UDD> uddQueue) {
		this.uddQueue = uddQueue;
	}

	public ArrayList<UDD> getUddQueue() {
		return uddQueue;
	}

	public void setUddTopic(ArrayList<UDD> uddTopic) {
		this.uddTopic = uddTopic;
	}

	public ArrayList<UDD> getUddTopic() {
		return uddTopic;
	}

	public void setUddConnectionFactory(ArrayList<UDD> uddConnectionFactory) {
		this.uddConnectionFactory = uddConnectionFactory;
	}

	public ArrayList<UDD> getUddConnectionFactory() {
		return uddConnectionFactory;
	}

	
	public void setNewJmsServerNamePrefix(String newJmsServerNamePrefix) {
		this.newJmsServerNamePrefix = newJmsServerNamePrefix;
	}

	public String getNewJmsServerNamePrefix() {
		return newJmsServerNamePrefix;
	}

	public void setFileStoreNamePrefix(String fileStoreNamePrefix) {
		this.fileStoreNamePrefix = fileStoreNamePrefix;
	}

	public String getFileStoreNamePrefix() {
		return fileStoreNamePrefix;
	}

	public void setMessagesMaximum(String messagesMaximum) {
		this.messagesMaximum = messagesMaximum;
	}

	public String getMessagesMaximum() {
		return messagesMaximum;
	}
	public void setJmsServerAttributes(ArrayList<MBeanAttribute> jmsServerAttributes) {
		this.jmsServerAttributes = jmsServerAttributes;
	}

	public ArrayList<MBeanAttribute> getJmsServerAttributes() {
		return jmsServerAttributes;
	}
	
	
	public void setJmsServerNamePrefix(String jmsServerNamePrefix) {
		this.jmsServerNamePrefix = jmsServerNamePrefix;
	}

	public String getJmsServerNamePrefix() {
		return jmsServerNamePrefix;
	}
	
	public void setQuotaList(ArrayList<Quota> quotaList) {
		this.quotaList = quotaList;
	}

	public ArrayList<Quota> getQuotaList() {
		return quotaList;
	}
	
}
