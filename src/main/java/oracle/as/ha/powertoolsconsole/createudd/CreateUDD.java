/*
 * Builds JMS messaging resources on a cluster through JMXMBeanUtil calls, in one of two modes
 * chosen by the constructor used. In the metadata mode, createUDD reads a Component by type and
 * can first make one persistent store and one JMS server per cluster server. It then replaces the
 * component's old module with a cluster-suffixed one and fills it with quotas, distributed queues,
 * topics and connection factories from the metadata. In the fixed mode, createSOAUDD builds
 * hard-coded modules for the soa and bam clusters plus a UMS module per cluster, always creating a
 * module, then its subdeployment, then targeting servers, then destinations.
 * doesJMSSystemResourceExist rebuilds the same suffixed module name to look the module up.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import oracle.as.ha.powertoolsconsole.utils.JMXMBeanUtil;
import oracle.as.ha.powertoolsconsole.utils.MBeanAttribute;

/**
 * Class to create the Uniform Distributed Queues/Topics for the components
 *
 */
public class CreateUDD {
    /**
     * Cluster for the soa part of createSOAUDD; null or blank leaves that part out.
     */
    private String soaCluster;
    /**
     * Cluster for the bam part of createSOAUDD; null or blank leaves that part out.
     */
    private String bamCluster;
    /**
     * In createSOAUDD, true creates new JMS servers and skips deleting existing modules, while
     * false deletes them first and makes no servers. createUDD never reads it, because the
     * component's own flag decides server creation there.
     */
    private boolean createJms;
    /**
     * When true, createSOAUDD keeps the existing UMS module and builds a separately named one
     * instead.
     */
    private boolean extendDomain;
    /**
     * Target cluster for createUDD; it is also appended to the new module and subdeployment names.
     */
    private String cluster;
    /**
     * Metadata key that createUDD passes to CreateUDDMetadataUtil.getComponent.
     */
    private String componentType;

    /**
     * Sets up the fixed soa/bam mode used by createSOAUDD; cluster and componentType stay null
     * here, and createUDD reads both of them.
     */
    public CreateUDD(String soaCluster, String bamCluster, boolean createJms, boolean extendDomain) {
        this.soaCluster = soaCluster;
        this.bamCluster = bamCluster;
        this.createJms = createJms;
        this.extendDomain = extendDomain;
    }

    /**
     * Sets up the metadata mode used by createUDD; soaCluster and bamCluster stay null, so
     * createSOAUDD on such an object finds no track and creates nothing.
     */
    public CreateUDD(String cluster, boolean createJms, boolean extendDomain, String componentType) {
        this.cluster = cluster;
        this.createJms = createJms;
        this.extendDomain = extendDomain;
        this.componentType = componentType;
    }


    /**
     * Method to create UDD
     */
    public void createUDD() throws Exception {

        // Every later step reads names and lists from this component, and the setters further down
        // change it in place.
        Component component = CreateUDDMetadataUtil.getComponent(componentType);
        component.print();

        // Only server and store creation sits inside this try, so a failure there is logged and
        // the method still goes on to rebuild the module; failures in the later module, quota and
        // destination steps propagate to the caller.
        try {
            // When the component's flag is false, no servers or stores are made and the method
            // goes straight to the module.
            if(component.isCreateJMSServers()) {
                System.out.println("Creating JMS Servers ...");

            String newJmsServerNamePrefix = component.getNewJmsServerNamePrefix();
            String fileStoreNamePrefix = component.getFileStoreNamePrefix();
            // The existing counts for these prefixes let new names continue the numbering; for
            // example a count of 2 and a cluster with servers A and B give server names ending in
            // 3 for A and 4 for B.
            int jmsServerCount = JMXMBeanUtil.getJMSServerCount(newJmsServerNamePrefix);
            int fileStoreCount = JMXMBeanUtil.getFileStoreCount(fileStoreNamePrefix);

            // One store and one JMS server are made for each server of the cluster.
            for (String serverName : JMXMBeanUtil.getServerList(cluster)) {
                // Incremented before use, so the first new name ends in the existing count plus
                // one.
                ++jmsServerCount;
                ++fileStoreCount;

                String jmsServerName = newJmsServerNamePrefix + jmsServerCount;
                String fileStoreName = fileStoreNamePrefix + fileStoreCount;
                System.out.println("Creating JMS Server :- " + jmsServerName + " targeting to " + serverName);
                System.out.println("Assigning Persistent Store :- " + fileStoreName);
                // The store is made before the server because the server call names it as its
                // persistent store.
                JMXMBeanUtil.createPersistentFileStore(fileStoreName, serverName, fileStoreName);
                JMXMBeanUtil.createJMSServer(jmsServerName, fileStoreName, serverName);

                // A null attribute list skips this step; otherwise each listed attribute is set on
                // the new server by name, value and type.
                if (null != component.getJmsServerAttributes()) {
                    for (MBeanAttribute attribute : component.getJmsServerAttributes()) {
                        JMXMBeanUtil.setJMSServerAttribute(jmsServerName, attribute.getName(), attribute.getValue(), attribute.getType());
                    }
                }
            }
            }
        }catch(Exception e){
            System.out.println("Could not create JMS Servers");
            e.printStackTrace();
        }

        /* Delete the JMS System Module */
        try {
            // Removes the component's old module before the new one is built; a missing module or
            // any other failure is only logged, so the rebuild still runs.
            JMXMBeanUtil.deleteJMSSystemResource(component.getExistingJMSModuleName());
        } catch (Exception e) {
            System.out.println("Could not delete JMS System Module :- " + component.getExistingJMSModuleName() + " proceeding with UDD creation");
            e.printStackTrace();
        }

        /* Create the JMS System Module */
        component.setNewJMSModuleName(component.getNewJMSModuleName() + "_" + cluster);
        // The module name and this subdeployment name both get the cluster as suffix on the
        // component object itself, e.g. module X and cluster c1 give X_c1, the same form
        // doesJMSSystemResourceExist checks.
        component.setJmsSubDeploymentName(component.getJmsSubDeploymentName() + "_" + cluster);

        // Every later call names this module, so it must exist before the subdeployment,
        // targeting, quotas and destinations are added.
        JMXMBeanUtil.createJMSSystemResource(component.getNewJMSModuleName(), cluster);

        /* Create the SUB Deployment Module */
        JMXMBeanUtil.createJMSSubModule(component.getNewJMSModuleName(), component.getJmsSubDeploymentName());

        /* Start targeting the JMS Servers to the Sub Deployment Module */
        JMXMBeanUtil.targetJMSServersToSubModule(component.getJmsServerNamePrefix(), component.getNewJMSModuleName(), component.getJmsSubDeploymentName(), cluster);

        /* If there is any quota to be created, it will be created from here*/
        if (null != component.getQuotaList()) {
            // Each quota is created in the new module with its byte and message maxima, policy and
            // shared flag; a null list skips quotas entirely.
            for (Quota quota : component.getQuotaList()) {
                JMXMBeanUtil.createQuota(component.getNewJMSModuleName(), quota.getName(), quota.getBytesMaximum(), quota.getMessagesMaximum(), quota.getPolicy(), quota.isShared());
            }
        }

        /* Start creating UDDs in the JMS System Module */
        if (null != component.getUddQueue()) {
            // Each queue is created in the subdeployment before its attributes or identifier are
            // set, since those calls find it by its name.
            for (UDD udd : component.getUddQueue()) {
                JMXMBeanUtil.createUniformDistributedQueue(component.getNewJMSModuleName(), component.getJmsSubDeploymentName(), udd.getName(), udd.getJndiName());

                /*  Set the properties on the Queue. */
                if (null != udd.getQueueAttributeList()) {
                    try {
                        // The try wraps the whole loop, so the first failing attribute skips the
                        // rest of that queue's attributes, while its destination identifier and
                        // the remaining queues are still processed.
                        for (MBeanAttribute attribute : udd.getQueueAttributeList()) {
                            JMXMBeanUtil.setUniformDistributedQueueAttribute(component.getNewJMSModuleName(), udd.getName(), attribute.getBeanName(), attribute.getName(), attribute.getValue(), attribute.getType());
                        }
                    }catch(Exception e){
                        System.out.println("Couldn't set queue attribute");
                        e.printStackTrace();
                    }
                }

                /* Set the destination identifier */
                if (null != udd.getDestinationIdentifier()) {
                    // Set only when the metadata gives an identifier for this queue.
                    JMXMBeanUtil.setDestinationIdentifierForQueue(component.getNewJMSModuleName(), component.getJmsSubDeploymentName(), udd.getName(), udd.getDestinationIdentifier());
                }
            }
        }

        if (null != component.getUddTopic()) {
            // Topics follow the same order as queues: create, then attributes, then identifier.
            for (UDD udd : component.getUddTopic()) {
                JMXMBeanUtil.createUniformDistributedTopic(component.getNewJMSModuleName(), component.getJmsSubDeploymentName(), udd.getName(), udd.getJndiName());

                /*  Set the properties on the Topic. */
                if (null != udd.getTopicAttributeList()) {
                    try {
                        // As with queues, one failing attribute ends this topic's attribute loop
                        // but not the method.
                        for (MBeanAttribute attribute : udd.getTopicAttributeList()) {
                            JMXMBeanUtil.setUniformDistributedTopicAttribute(component.getNewJMSModuleName(), udd.getName(), attribute.getBeanName(), attribute.getName(), attribute.getValue(), attribute.getType());
                        }
                    }catch(Exception e){
                        System.out.println("Couldn't set topic attribute");
                        e.printStackTrace();
                    }
                }

                if (null != udd.getDestinationIdentifier()) {
                    JMXMBeanUtil.setDestinationIdentifierForTopic(component.getNewJMSModuleName(), component.getJmsSubDeploymentName(), udd.getName(), udd.getDestinationIdentifier());
                }
            }
        }
        /* Create the connection factories */
        if (null != component.getUddConnectionFactory()) {
            // Connection factories reuse the UDD metadata type for their name and JNDI name and,
            // unlike queues and topics, get no destination identifier.
            for (UDD udd : component.getUddConnectionFactory()) {
                JMXMBeanUtil.createConnectionFactory(component.getNewJMSModuleName(), component.getJmsSubDeploymentName(), udd.getName(), udd.getJndiName());

                /*  Set the properties on the Connection Factory. */
                if (null != udd.getConnectionFactoryAttributeList()) {
                    // A failing attribute ends the attribute loop for this factory only; the next
                    // factory is still created.
                    try {
                        for (MBeanAttribute attribute : udd.getConnectionFactoryAttributeList()) {
                            JMXMBeanUtil.setConnectionFactoryAttribute(component.getNewJMSModuleName(), udd.getName(), attribute.getBeanName(), attribute.getName(), attribute.getValue(), attribute.getType());
                        }
                    }catch(Exception e){
                        System.out.println("Couldn't set connection factory attribute");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The whole fixed build runs inside one try whose catch prints the stack trace and rethrows,
     * so a failure at any step stops all later steps and reaches the caller.
     */
    public void createSOAUDD() throws Exception
    {
        /*
         * The track is soa, bam or soa+bam depending on which clusters are given.
         * Unless createJms is set, the existing JMS System Resources of the track are deleted first.
         * The UMS System Resource is split per track when extendDomain is set or both tracks are given.
         */

        try {
            // Set to 1 once the UMS module delete has been decided, so in the soa+bam track the
            // bam part does not attempt it a second time.
            int umsSystemResourceHandled = 0;
            // For example, soaCluster "c1" with bamCluster "  " gives "soa" because blank input is
            // trimmed to empty, and two non-blank clusters give "soa+bam"; with neither, it stays
            // empty and no branch below runs.
            String track = "";
            //If soaCluster is not null and is neither empty("") , then the track is SOA
            if (null != soaCluster && !soaCluster.trim().equalsIgnoreCase(""))
                track = "soa";

            //If bamCluster is not null and is neither empty("") , then the track is BAM
            //But if track is SOA, change track to SOA+BAM
            if (null != bamCluster && !bamCluster.trim().equalsIgnoreCase(""))
                if (track.equalsIgnoreCase("soa"))
                    track = "soa+bam";
                else
                    track = "bam";

            System.out.println("Track = " + track);

            // The soa part runs for "soa" and "soa+bam"; equalsIgnoreCase matches only the exact
            // values set above.
            if(track.equalsIgnoreCase("soa") || track.equalsIgnoreCase("soa+bam")){
                /* Delete the SOA System Resources depending upon the arguments provided */
                if(!createJms){
                    try{
                        // A failed delete, such as of a module that is not there, is only logged
                        // below so the rebuild continues.
                        JMXMBeanUtil.deleteJMSSystemResource("SOAJMSModule");
                        System.out.println("SOA JMS System Resource deleted successfully !!!");
                    }catch(Exception e){
                        System.out.println("Could not delete the JMS System Resource. The System Resource may be missing");
                        e.printStackTrace();
                    }
                }

						/* Step 1 - Create the JMS Servers targeting to the specified cluster/servers */
                if(createJms)
                    JMXMBeanUtil.createJMSServers(soaCluster, "SOAJMSServer_auto_", 1);

						/* Step 2 - Create the RIGHT JMS System Resource depending the track */
                JMXMBeanUtil.createJMSSystemResource("SOAJMSModuleUDDs", soaCluster);

						/* Step 3 - Create the SUB Deployment Module inside the JMS System Resource */
                JMXMBeanUtil.createJMSSubModule("SOAJMSModuleUDDs", "SOAJMSSubDM");

						/*Step 4 - Create and start targeting JMS Servers to Sub Deployment Module */
                JMXMBeanUtil.targetJMSServersToSubModule("SOA", "SOAJMSModuleUDDs", "SOAJMSSubDM", soaCluster);

						/*Step 5 - Create and set attributes on Queues, Topics and connectionFactories */

                JMXMBeanUtil.createUniformDistributedQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "TestFwkQueue", "jms/testfwk/TestFwkQueue");

                // The B2B queues and both topics get a destination identifier equal to their JNDI
                // name; the test, notification and EDN queues get none.
                JMXMBeanUtil.createUniformDistributedQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BEventQueue", "jms/b2b/B2BEventQueue");
                JMXMBeanUtil.setDestinationIdentifierForQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BEventQueue", "jms/b2b/B2BEventQueue");

                JMXMBeanUtil.createUniformDistributedQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "NotificationSenderQueue", "jms/Queue/NotificationSenderQueue");

                JMXMBeanUtil.createUniformDistributedQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2B_IN_QUEUE", "jms/b2b/B2B_IN_QUEUE");
                JMXMBeanUtil.setDestinationIdentifierForQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2B_IN_QUEUE", "jms/b2b/B2B_IN_QUEUE");

                JMXMBeanUtil.createUniformDistributedQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2B_OUT_QUEUE", "jms/b2b/B2B_OUT_QUEUE");
                JMXMBeanUtil.setDestinationIdentifierForQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2B_OUT_QUEUE", "jms/b2b/B2B_OUT_QUEUE");

                JMXMBeanUtil.createUniformDistributedQueue("SOAJMSModuleUDDs", "SOAJMSSubDM", "EDNQueue", "jms/fabric/EDNQueue");

                JMXMBeanUtil.createUniformDistributedTopic("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BBroadcastTopic", "jms/b2b/B2BBroadcastTopic");
                JMXMBeanUtil.setDestinationIdentifierForTopic("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BBroadcastTopic", "jms/b2b/B2BBroadcastTopic");

                JMXMBeanUtil.createUniformDistributedTopic("SOAJMSModuleUDDs", "SOAJMSSubDM", "XmlSchemaChangeNotificationTopic", "jms/fabric/XmlSchemaChangeNotificationTopic");
                JMXMBeanUtil.setDestinationIdentifierForTopic("SOAJMSModuleUDDs", "SOAJMSSubDM", "XmlSchemaChangeNotificationTopic", "jms/fabric/XmlSchemaChangeNotificationTopic");

                // The factories share the module and subdeployment of the destinations, each bound
                // at the JNDI name given as the last argument.
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "TestFwkQueueFactory", "jms/testfwk/TestFwkQueueFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "NotificationSenderQueueConnectionFactory", "jms/Queue/NotificationSenderQueueConnectionFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BBroadcastTopicConnectionFactory", "jms/b2b/B2BBroadcastTopicConnectionFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BEventQueueConnectionFactory", "jms/b2b/B2BEventQueueConnectionFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "B2BQueueConnectionFactory", "jms/b2b/B2BQueueConnectionFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "XmlSchemaChangeNotificationConnectionFactory", "jms/fabric/XmlSchemaChangeNotificationConnectionFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "EDNConnectionFactory", "jms/fabric/EDNConnectionFactory");
                JMXMBeanUtil.createConnectionFactory("SOAJMSModuleUDDs", "SOAJMSSubDM", "XAEDNConnectionFactory", "jms/fabric/xaEDNConnectionFactory");

                /* SOA or SOA+BAM requires a UMS System Resource */
                if(!createJms){
                    try{
                        // With extendDomain the existing UMS module is kept and a separately named
                        // one is built further down, so the delete is skipped.
                        if (!extendDomain){
                            JMXMBeanUtil.deleteJMSSystemResource("UMSJMSSystemResource");
                            System.out.println("SOA UMS System Resource deleted successfully !!!");
                        }
                        else
                            System.out.println("Extend domain option is selected, the SOA UMS System Resource will not be deleted");
                    }catch(Exception e){
                        System.out.println("Could not delete the JMS System Resource. The System Resource may be missing");
                        e.printStackTrace();
                    }
                    // Set even when the delete failed or was skipped, because the bam part checks
                    // whether the decision was made, not whether it succeeded.
                    umsSystemResourceHandled = 1;
                }

                if(createJms) {
                    // The current number of UMS servers is passed where SOA server creation passes
                    // 1; in soa+bam the bam part reads it again after this call may have changed
                    // it.
                    int jmsServerCount = JMXMBeanUtil.getJMSServerCount("UMSJMSServer_auto_");
                    JMXMBeanUtil.createJMSServers(soaCluster, "UMSJMSServer_auto_", jmsServerCount);
                }

						/* Decide and create the right UMS System Resource depending upon the track (SOA/BAM/SOA+BAM) and extendDomain flag */
                String umsModuleName = "";
                // soa without extendDomain rebuilds UMSJMSSystemResource, the module deleted
                // above; soa with extendDomain and soa+bam both use UMSJMSModuleUDDsSOA, leaving
                // room for a separate bam UMS module.
                if(track.equalsIgnoreCase("soa")) {
                    if(extendDomain) umsModuleName = "UMSJMSModuleUDDsSOA";
                    else umsModuleName = "UMSJMSSystemResource";
                }else if(track.equalsIgnoreCase("soa+bam")){
                    umsModuleName = "UMSJMSModuleUDDsSOA";
                }

                // The UMS module follows the same order as the soa module: module, subdeployment,
                // server targeting, then queues and the factory.
                JMXMBeanUtil.createJMSSystemResource(umsModuleName, soaCluster);
                /* Step 3 - Create the SUB Deployment Module inside the JMS System Resource */
                JMXMBeanUtil.createJMSSubModule(umsModuleName, "UMSJMSSubDMSOA");
                /*Step 4 - Create and start targeting JMS Servers to Sub Deployment Module */
                JMXMBeanUtil.targetJMSServersToSubModule("UMS", umsModuleName, "UMSJMSSubDMSOA", soaCluster);
                /*Step 5 - Create and set attributes on UMS Queues and connectionFactories */
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMEngineCmdQ", "OraSDPM/Queues/OraSDPMEngineCmdQ");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMEngineSndQ1", "OraSDPM/Queues/OraSDPMEngineSndQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMEngineRcvQ1", "OraSDPM/Queues/OraSDPMEngineRcvQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMDriverDefSndQ1", "OraSDPM/Queues/OraSDPMDriverDefSndQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMAppDefRcvQ1", "OraSDPM/Queues/OraSDPMAppDefRcvQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMWSRcvQ1", "OraSDPM/Queues/OraSDPMWSRcvQ1");
                JMXMBeanUtil.createConnectionFactory(umsModuleName, "UMSJMSSubDMSOA", "OraSDPMQueueConnectionFactory", "OraSDPM/QueueConnectionFactory");
            }

            // Runs for "bam" and "soa+bam", after the soa part when both clusters are set.
            if(track.equalsIgnoreCase("bam") || track.equalsIgnoreCase("soa+bam")){
                /* Delete the BAM System Resource */
                if(!createJms){
                    try{
                        // Removes the existing bam module when createJms is false; a failure is
                        // logged and the bam build continues.
                        JMXMBeanUtil.deleteJMSSystemResource("BAMJmsSystemResource");
                        System.out.println("BAM JMS System Resource deleted successfully !!!");
                    }catch(Exception e){
                        System.out.println("Could not delete the JMS System Resource. The System Resource may be missing");
                        e.printStackTrace();
                    }
                }
						/* Step 1 - Create the JMS Servers targeting to the specified cluster/servers (BAM) */
                if(createJms)
                    JMXMBeanUtil.createJMSServers(bamCluster, "BAMJMSServer_auto_", 1);
						/* Step 2 - Create the RIGHT JMS System Resource depending the track */
                JMXMBeanUtil.createJMSSystemResource("BAMJMSModuleUDDs", bamCluster);
						/* Step 3 - Create the SUB Deployment Module inside the JMS System Resource */
                JMXMBeanUtil.createJMSSubModule("BAMJMSModuleUDDs", "BAMJMSSubDM");
						/*Step 4 - Create and start targeting JMS Servers to Sub Deployment Module */
                JMXMBeanUtil.targetJMSServersToSubModule("BAM", "BAMJMSModuleUDDs", "BAMJMSSubDM", bamCluster);
						/*Step 5 - Create and set attributes on Queues, Topics and connectionFactories */
                JMXMBeanUtil.createUniformDistributedQueue("BAMJMSModuleUDDs", "BAMJMSSubDM", "demoQueue", "jms/demoQueue");
                // All bam destinations except demoQueue are topics, and none of them gets a
                // destination identifier.
                JMXMBeanUtil.createUniformDistributedTopic("BAMJMSModuleUDDs", "BAMJMSSubDM", "oracle.bam.messaging.activedatacache.activedata", "topic/oracle.bam.messaging.activedatacache.activedata");
                JMXMBeanUtil.createUniformDistributedTopic("BAMJMSModuleUDDs", "BAMJMSSubDM", "oracle.bam.messaging.systemobjectnotification", "topic/oracle.bam.messaging.systemobjectnotification");
                JMXMBeanUtil.createUniformDistributedTopic("BAMJMSModuleUDDs", "BAMJMSSubDM", "oracle.bam.messaging.reportcache.activedata", "topic/oracle.bam.messaging.reportcache.activedata");
                JMXMBeanUtil.createUniformDistributedTopic("BAMJMSModuleUDDs", "BAMJMSSubDM", "oracle.bam.messaging.deliverystatusnotification", "topic/oracle.bam.messaging.deliverystatusnotification");
                JMXMBeanUtil.createUniformDistributedTopic("BAMJMSModuleUDDs", "BAMJMSSubDM", "demoTopic", "jms/demoTopic");
                // A single connection factory serves the whole bam module.
                JMXMBeanUtil.createConnectionFactory("BAMJMSModuleUDDs", "BAMJMSSubDM", "BAMJMSConnectionFactory", "jms/QueueConnectionFactory");

						/* Delete the UMS System Resource if it has not been processed yet.
						   It is kept if extendDomain is set */
                if(umsSystemResourceHandled == 0 && !createJms){
                    // The flag can still be 0 here with createJms false only in the bam track,
                    // since the soa part sets it whenever createJms is false.
                    try{
                        if(!extendDomain){
                            JMXMBeanUtil.deleteJMSSystemResource("UMSJMSSystemResource");
                            System.out.println("UMS System Resource deleted successfully !!!");
                        }else{
                            System.out.println("Extend domain option is specified the UMS System System resource will not be deleted");
                        }
                    }catch(Exception e){
                        System.out.println("Could not delete the JMS System Resource. The System Resource may be missing");
                        e.printStackTrace();
                    }
                    umsSystemResourceHandled = 1;
                }

                if(createJms){
                    // Read after the soa part may have created UMS servers with this same prefix.
                    int jmsServerCount = JMXMBeanUtil.getJMSServerCount("UMSJMSServer_auto_");
                    JMXMBeanUtil.createJMSServers(bamCluster, "UMSJMSServer_auto_", jmsServerCount);
                }

						/* Decide and create the right UMS System Resource depending upon the track (SOA/BAM/SOA+BAM) and extendDomain flag */
                String umsModuleName = "";
                // bam without extendDomain rebuilds UMSJMSSystemResource; bam with extendDomain
                // and soa+bam use UMSJMSModuleUDDsBAM, so in soa+bam the two UMS modules get
                // distinct names.
                if(track.equalsIgnoreCase("bam")){
                    if(extendDomain) umsModuleName = "UMSJMSModuleUDDsBAM";
                    else umsModuleName = "UMSJMSSystemResource";
                }else if(track.equalsIgnoreCase("soa+bam")){
                    umsModuleName = "UMSJMSModuleUDDsBAM";
                }
                /* Step 2 - Create the RIGHT JMS System Resource depending the track */
                JMXMBeanUtil.createJMSSystemResource(umsModuleName, bamCluster);
                /* Step 3 - Create the SUB Deployment Module inside the JMS System Resource */
                JMXMBeanUtil.createJMSSubModule(umsModuleName, "UMSJMSSubDMBAM");
                /*Step 4 - Create and start targeting JMS Servers to Sub Deployment Module */
                JMXMBeanUtil.targetJMSServersToSubModule("UMS", umsModuleName, "UMSJMSSubDMBAM", bamCluster);
                /*Step 5 - Create and set attributes on UMS Queues and connectionFactories */
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMEngineCmdQ", "OraSDPM/Queues/OraSDPMEngineCmdQ");
                // The bam UMS module holds the same queue and factory names and JNDI names as the
                // soa one, under subdeployment UMSJMSSubDMBAM.
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMEngineSndQ1", "OraSDPM/Queues/OraSDPMEngineSndQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMEngineRcvQ1", "OraSDPM/Queues/OraSDPMEngineRcvQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMDriverDefSndQ1", "OraSDPM/Queues/OraSDPMDriverDefSndQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMAppDefRcvQ1", "OraSDPM/Queues/OraSDPMAppDefRcvQ1");
                JMXMBeanUtil.createUniformDistributedQueue(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMWSRcvQ1", "OraSDPM/Queues/OraSDPMWSRcvQ1");
                JMXMBeanUtil.createConnectionFactory(umsModuleName, "UMSJMSSubDMBAM", "OraSDPMQueueConnectionFactory", "OraSDPM/QueueConnectionFactory");
            }
        } catch (Exception e) {
            // Any failure in the steps above ends here; later steps are not attempted.
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * The componentType parameter, not the field, selects the metadata, so this works on an object
     * from either constructor.
     */
    public boolean doesJMSSystemResourceExist(String componentType, String clusterName) throws Exception {

        boolean exists = false;
        String moduleName = null;
        try {
            Component component = CreateUDDMetadataUtil.getComponent(componentType);
            // Builds the name in the same form createUDD creates, e.g. module X and cluster c1
            // give X_c1.
            moduleName = component.getNewJMSModuleName() + "_" + clusterName;
            if(JMXMBeanUtil.doesJMSSystemResourceExist(moduleName)) {
                exists = true;
            }
        }catch(Exception e){
            // moduleName is still null in this message if getComponent itself failed.
            System.out.println("Couldn't check if the JMS System Resource exist or not " + moduleName);
            e.printStackTrace();
            throw e;
        }
        return exists;
    }
}
