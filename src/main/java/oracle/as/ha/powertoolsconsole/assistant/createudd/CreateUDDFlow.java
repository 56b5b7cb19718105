/*
 * Runs a console wizard that creates UDDs. begin loads component types from metadata.
 * createuddstep1 loads the domain's cluster names and sends SOA/BAM to a page with two cluster
 * fields, and every other type to a page with one. The two finish actions check the chosen
 * clusters and then run CreateUDD. Every action gets the same CreateUDDForm (_form), so values set
 * in one step carry into the next. A failed check shows the same page again with messages on the
 * request; a success or a failed creation both redirect to the CreateUDD page.
 */
package oracle.as.ha.powertoolsconsole.assistant.createudd;

import com.bea.console.pageflows.CSRFAwarePageFlowController;
import com.bea.console.utils.ConsoleMessage;
import com.bea.console.utils.MBeanChangeManager;
import com.bea.console.utils.MessageUtils;

import java.util.ArrayList;

import oracle.as.ha.powertoolsconsole.createudd.CreateUDD;
import oracle.as.ha.powertoolsconsole.createudd.CreateUDDMetadataUtil;
import oracle.as.ha.powertoolsconsole.form.CreateUDDForm;
import oracle.as.ha.powertoolsconsole.utils.JMXMBeanUtil;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.PageFlowController;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.struts.util.LabelValueBean;

/**
 * 
 * Class <code>CreateUDDFlow</code> is the controller for the Unique Distributed Destinations page flow
 * 
 */

@Jpf.Controller( forwards = 
				{
                    @Jpf.Forward(name = "createuddstep0action",
                                 path="createuddstep0.do"),
                    @Jpf.Forward(name = "createuddstep1action",
                                 path="createuddstep1.do"),
                    @Jpf.Forward(name = "createuddstep0jsp",
		                         path="/oracle/as/ha/powertoolsconsole/ext_jsp/CreateUDDStep0.jsp"),
                    @Jpf.Forward(name = "createuddstep1jsp",
				                 path="/oracle/as/ha/powertoolsconsole/ext_jsp/CreateUDDStep1.jsp"),
                    @Jpf.Forward(name = "createuddstep2jsp",
							     path="/oracle/as/ha/powertoolsconsole/ext_jsp/CreateUDDStep2.jsp"),   
					@Jpf.Forward(name = "nometadatajsp",
	                             path="/oracle/as/ha/powertoolsconsole/ext_jsp/CreateUDDNoMetadataFound.jsp"),
                    @Jpf.Forward(name = "returncreateudd",
				                 path = "CreateUDD",
		                         redirect = true)
	            },
	            strutsMerge="/WEB-INF/struts-merge.xml",
	            messageBundles = {@Jpf.MessageBundle(bundlePath="powertoolsconsole",
			                                         bundleName="powertoolsconsole")
                                 }
)
public class CreateUDDFlow
    extends PageFlowController
    implements CSRFAwarePageFlowController
{
    //
    // The form bean used by the actions of this page flow (useFormBean="_form").
    //
    protected CreateUDDForm _form;
 
	
	/**
	 * This method forwards to begin step 0 of the wizard
	 * @param form
	 */
    @Jpf.Action(useFormBean="_form")
    public Forward begin(CreateUDDForm form) 
        	throws Exception {
    	
    	// Clear any SOA and BAM clusters picked in an earlier run, so a restarted wizard opens
    	// with those fields empty.
    	form.setSoaCluster("");
    	form.setBamCluster("");
    	ArrayList<String> componentList = null;
    	try
    	{
    		// Any failure to read the metadata ends the wizard here, on the no-metadata page,
    		// before any choices are built.
    		componentList = CreateUDDMetadataUtil.getComponentTypes();
    	}
    	catch (Exception e)
    	{
    		return new Forward("nometadatajsp",form);
    	}
    	ArrayList<LabelValueBean> list = new ArrayList<LabelValueBean>();
    	
    	// Each type becomes a LabelValueBean whose label and value are the same string, so the
    	// value posted back is exactly the metadata type name.
    	for (int i =0 ; i< componentList.size() ; i++)
    	{
    		String componentType = componentList.get(i);
    		list.add(new LabelValueBean(componentType, componentType));
    	}
    	form.setComponentTypeChoices(list);
    	form.setCreateJms(false);
    	form.setExtendDomain(false);
        // Goes through the createuddstep0.do action rather than straight to the JSP, so step 0 is
        // always reached through createuddstep0.
        return new Forward("createuddstep0action",form);     
    }
    
    /**
     * This method forwards to step 0 of the wizard
     * @param form
     */
    @Jpf.Action(useFormBean="_form")
    public Forward createuddstep0(CreateUDDForm form) 
        	throws Exception {
    	System.out.println("DEBUG createuddstep0");
    	return new Forward("createuddstep0jsp", form);    
    }
    
    /**
     * This method forwards to step 1 of the wizard for SOA/BAM, otherwise to step 2
     * @param form
     */
    @Jpf.Action(useFormBean="_form")
    public Forward createuddstep1(CreateUDDForm form) 
        	throws Exception {
    	System.out.println("DEBUG createuddstep1");
    	String componentType = form.getComponentType();
    	System.out.println("component type = " +componentType);
    	// Reset on every visit, so clusters picked before going back to change the component type
    	// do not reach finishSOACreateUDD.
    	form.setSoaCluster("");
    	form.setBamCluster("");
    	
    	ArrayList<String> clusterList =JMXMBeanUtil.getClusterList();
    	// Adds an empty name after the real clusters, so the drop-down ends with a blank choice;
    	// the finish actions treat a blank cluster as "not chosen".
    	clusterList.add("");
    	
    	ArrayList<LabelValueBean> list = new ArrayList<LabelValueBean>();
    	
    	for (int i =0 ; i< clusterList.size() ; i++)
    	{
    		String clusterName = clusterList.get(i);
    		list.add(new LabelValueBean(clusterName, clusterName));
    	}
    	form.setClusterChoices(list);
    	form.setCreateJms(false);
    	form.setExtendDomain(false);
		// The match ignores case, so "SOA/BAM" and "soa/bam" both go to step 1; any other type,
		// such as a single component, skips to step 2.
		if (componentType.equalsIgnoreCase("SOA/BAM"))
		{
			return new Forward("createuddstep1jsp", form);   
		}
		else 
		{
			return new Forward("createuddstep2jsp", form);  
		}
    	
    }
    
    /**
     * This method forwards to step2 of the wizard
     * @param form
     */
    @Jpf.Action(useFormBean="_form")
    public Forward createuddstep2(CreateUDDForm form) 
        	throws Exception
    {
        return new Forward("createuddstep2jsp", form);   
    }

    /**
     * This method forwards to the "CreateUDD" page action that displays the "Create UDD" page
     */
    @Jpf.Action()
    public Forward cancel() 
	throws Exception
    {
        return new Forward("returncreateudd");           
    }
  
    /**
     * This method launches the "CreateUDD" utility for creating UDD's for the selected
     * component type in the cluster specified
     * Before creating the UDD's the cluster is checked for the existence of any
     * existing UDD's, if such a scenario occurs no UDD's are created and the user is notified
     * @param form
     * @return Forward to the create UDD page
     */
    @Jpf.Action(useFormBean="_form")
    public Forward finishCreateUDD(CreateUDDForm form) throws Exception {

    	System.out.println("Debug finishCreateUDD");
    	
    	String cluster = form.getCluster();
    	
    	boolean createJms = form.getCreateJms();
    	boolean extendDomain = form.getExtendDomain();

    	String componentType = form.getComponentType();
    	
    	int status =1;
    	
    	System.out.println("Creating UDD for Cluster :" +cluster);
    	
    	// Built before validation because its own resource-existence check is used in the first
    	// test below.
    	CreateUDD createUDDInstance =  new CreateUDD(cluster, createJms, extendDomain, componentType);
    	
    	// Runs first and returns at once, so when UDDs already exist the user sees only that
    	// message, not the cluster-name messages.
    	if (null != cluster && !cluster.trim().equalsIgnoreCase("") && createUDDInstance.doesJMSSystemResourceExist(componentType, cluster))
    	{
    		reportFieldUserError("UDD's already exist", "createudd.udds.already.exists");
        	reportPageError("createudd.udds.already.exists", componentType);
        	return new Forward("createuddstep2jsp", form);
    	}
    	    	
    	// The blank and nonexistent-cluster checks set status to 0 and do not return, so each adds
    	// its own message before the single return below.
    	if (cluster.trim().equalsIgnoreCase(""))
    	{
    		reportFieldUserError("Enter Cluster Name ", "createudd.enter.clustername");
        	reportPageError("createudd.enter.clustername");
        	status =0;
    	}
    	
    	if (null != cluster && !cluster.trim().equalsIgnoreCase("") && !JMXMBeanUtil.doesClusterExists(cluster))
    	{
    		reportFieldUserError("Cluster Name ", "createudd.cluster.doesnotexist");
        	reportPageError("createudd.cluster.doesnotexist");
        	status =0;
    	}
    	if (status ==0)
    		return new Forward("createuddstep2jsp", form);
    	
    	try
    	{
    		// A failure here is reported as a page error, but the action still saves changes and
    		// redirects; it does not return to step 2.
    		createUDDInstance.createUDD();
    		reportPageMessage("createudd.success");
    		
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		reportPageError("createudd.failed");
    	}
    	// Runs after both success and failure of the creation.
    	MBeanChangeManager.saveChanges();
        return new Forward("returncreateudd");           
    }
    
    
    /**
     * This method launches the "CreateUDD" utility for creating the SOA and BAM UDD's
     * in the SOA and BAM clusters specified
     * Before creating the UDD's the existence of any existing SOA/BAM UDD's is checked,
     * if such a scenario occurs no UDD's are created and the user is notified
     * @param form
     * @return Forward to the create UDD page
     */
    @Jpf.Action(useFormBean="_form")
    public Forward finishSOACreateUDD(CreateUDDForm form) throws Exception {

    	System.out.println("Debug finishSOACreateUDD");
    	
    	String soaCluster = form.getSoaCluster();
    	String bamCluster = form.getBamCluster();    	
    	boolean createJms = form.getCreateJms();
    	boolean extendDomain = form.getExtendDomain();

    	int status =1;
    	
    	System.out.println("Creating UDD SoaCluster :" +soaCluster+ "  Bam Cluster :" +bamCluster+ " createJms :" +createJms);
    	
    	// Each existing-module check applies only when that cluster was chosen. For example, SOA
    	// "soaCluster" with BAM blank checks only SOAJMSModuleUDDs.
    	if (null != soaCluster && !soaCluster.trim().equalsIgnoreCase("") && JMXMBeanUtil.doesJMSSystemResourceExist("SOAJMSModuleUDDs"))
    	{
    		reportFieldUserError("SOA UDD's already exist", "createudd.soaudds.already.exists");
        	reportPageError("createudd.soaudds.already.exists");
        	return new Forward("createuddstep1jsp", form);
    	}
    	if (null != bamCluster && !bamCluster.trim().equalsIgnoreCase("") && JMXMBeanUtil.doesJMSSystemResourceExist("BAMJMSModuleUDDs"))
    	{
    		reportFieldUserError("BAM UDD's already exist", "createudd.bamudds.already.exists");
        	reportPageError("createudd.bamudds.already.exists");
        	return new Forward("createuddstep1jsp", form);
    	}
    	
    	// Either cluster may be blank, but not both: with both blank there is nothing to create.
    	if (soaCluster.trim().equalsIgnoreCase("") && bamCluster.trim().equalsIgnoreCase(""))
    	{
    		reportFieldUserError("Enter Cluster Name ", "createudd.enter.clustername");
        	reportPageError("createudd.enter.clustername");
        	status =0;
    	}
    	
    	if (null != soaCluster && !soaCluster.trim().equalsIgnoreCase("") && !JMXMBeanUtil.doesClusterExists(soaCluster))
    	{
    		reportFieldUserError("SOA Cluster Name ", "createudd.soacluster.doesnotexist");
        	reportPageError("createudd.soacluster.doesnotexist");
        	status =0;
    	}
    	if (null != bamCluster && !bamCluster.trim().equalsIgnoreCase("") && !JMXMBeanUtil.doesClusterExists(bamCluster))
    	{
    		reportFieldUserError("BAM Cluster Name ", "createudd.bamcluster.doesnotexist");
        	reportPageError("createudd.bamcluster.doesnotexist");
        	status =0;
    	}
    	if (status ==0)
    		return new Forward("createuddstep1jsp", form);
    	
    	// Unlike finishCreateUDD, the instance is built only after every check has passed, using
    	// the two-cluster constructor.
    	CreateUDD createUDDInstance =  new CreateUDD(soaCluster, bamCluster,  createJms, extendDomain);
    	try
    	{
    		createUDDInstance.createSOAUDD();
    		reportPageMessage("createudd.success");
    		
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		reportPageError("createudd.failed");
    	}
    	MBeanChangeManager.saveChanges();
        return new Forward("returncreateudd");           
    }
    
    /*
	 * Method for reporting a field error
	 * 
	 * @param fieldName field name
	 * @param message message key
	 */
	private void reportFieldUserError(String fieldName, String messageKey)
	{
		// severity 3: error
		ConsoleMessage msg = new ConsoleMessage(messageKey, 3, getBundleName());
		// The field name links this message to a form field, unlike the page-level messages below.
		msg.setFieldName(fieldName);
		MessageUtils.addMessage(getRequest(), msg);
	}
	
	/*
	 * Method for reporting a page message
	 * 
	 * @param messageKey message key
	 */
	private void reportPageMessage(String messageKey)
	{
		// severity 1: information
		ConsoleMessage msg = new ConsoleMessage(messageKey, 1, getBundleName());
		MessageUtils.addMessage(getRequest(), msg);
	}
	
	/*
	 * Method for reporting a page error
	 * 
	 * @param messageKey message key
	 */
	private void reportPageError(String messageKey)
	{
		ConsoleMessage msg = new ConsoleMessage(messageKey, 3, getBundleName());
		MessageUtils.addMessage(getRequest(), msg);
	}
	
	/*
	 * Method for reporting a page error with a single argument
	 * 
	 * @param messageKey message key
	 * @param arg the argument
	 */
	private void reportPageError(String messageKey, String arg)
	{
		// The extra argument goes into the message text; finishCreateUDD passes the component
		// type.
		ConsoleMessage msg = new ConsoleMessage(messageKey, arg, 3, getBundleName());
		MessageUtils.addMessage(getRequest(), msg);
	}
	/*
	 * Method for getting the name of the bundle this controller
	 * class uses for message text.
	 * 
	 * @return String bundle name
	 */
	private String getBundleName()
	{
		// Every message helper uses this one bundle, which matches the bundle named in the
		// controller annotation.
		return "powertoolsconsole";
	}
	
	// Returns true only for these three action names, which include both finish actions that
	// create UDDs; every other action returns false.
	public boolean isCSRFVulnerable(String action) {
		return "finish".equals(action)
			|| "finishCreateUDD".equals(action)
			|| "finishSOACreateUDD".equals(action);
	}
	// Returns true for every action name.
	public boolean isPOSTEnforced(String action) {
		return true;	
	}
}
