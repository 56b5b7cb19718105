/*
 * Runs CreateUDD directly, without the wizard, against a domain described separately for each
 * test, then reads back the beans it made. The tests cover the conversion of metadata values to
 * their types and on which nested bean each is set, and numbering that continues from the existing
 * JMS servers and file stores. They also cover how SOA and BAM runs replace old modules and place
 * the UMS queue, depending on the constructor's last flag.
 */
package oracle.as.ha.powertoolsconsole.createudd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import javax.management.ObjectName;

import oracle.as.ha.powertoolsconsole.TestDomain;

import org.junit.After;
import org.junit.Test;

public class CreateUDDTest {
    private static final String OSB_RESOURCE = "JMSSystemResource=OSBJMSModuleUDDs_c1/JMSResource/";
    private static final String UMS_QUEUE = "JMSSystemResource=UMSJMSSystemResource/JMSResource/UniformDistributedQueue=OraSDPMEngineCmdQ";

    private TestDomain domain;

    @After
    public void stopDomain() throws Exception {
        domain.close();
    }

    @Test
    public void createUDDSetsEachAttributeAsItsTypeOnTheBeanItNames() throws Exception {
        domain = new TestDomain("cluster:c1=s1,s2");
        new CreateUDD("c1", false, false, "OSB").createUDD();
        // The values come back as Long, Integer and Boolean, as the types in the metadata declare,
        // and the next two are set on nested beans of the queue and the connection factory.
        assertEquals(104857600L, domain.get("JMSServer=OSBJMSServer_auto_1", "BytesMaximum"));
        assertEquals(5, domain.get(OSB_RESOURCE + "UniformDistributedQueue=OSBRequestQueue/DeliveryFailureParams", "RedeliveryLimit"));
        assertEquals(Boolean.TRUE, domain.get(OSB_RESOURCE + "ConnectionFactory=OSBConnectionFactory/TransactionParams", "XAConnectionFactoryEnabled"));
        assertEquals("Round-Robin", domain.get(OSB_RESOURCE + "UniformDistributedTopic=OSBEventTopic", "LoadBalancingPolicy"));
        // The topic gets no destination identifier, even though the OSB queue does.
        assertNull(domain.get(OSB_RESOURCE + "UniformDistributedTopic=OSBEventTopic", "JMSCreateDestinationIdentifier"));
        // File store 2 is targeted at s2 and used by JMS server 2, so each server is paired with
        // the store of the same number.
        assertEquals(Arrays.asList("s2"), domain.names("FileStore=OSBJMSFileStore_auto_2", "Targets"));
        assertEquals("OSBJMSFileStore_auto_2", ((ObjectName) domain.get("JMSServer=OSBJMSServer_auto_2", "PersistentStore")).getKeyProperty("Name"));
    }

    @Test
    public void createUDDGoesOnWithoutTheOldModuleAndNumbersOnFromTheExistingServersAndStores() throws Exception {
        // The existing OSB JMS server has no file store, so servers and stores are numbered apart.
        domain = new TestDomain("cluster:c1=s1,s2", "jmsserver:OSBJMSServer_auto_1=s1");
        new CreateUDD("c1", false, false, "OSB").createUDD();
        // The server count starts at 1, giving s1 the number 2 and s2 the number 3. The old server
        // 1 is on s1, so it is targeted as well.
        assertEquals(Arrays.asList("OSBJMSServer_auto_1", "OSBJMSServer_auto_2", "OSBJMSServer_auto_3"),
            domain.names("JMSSystemResource=OSBJMSModuleUDDs_c1/SubDeployment=OSBJMSSubDM_c1", "Targets"));
        // The store count starts at 0, so s2's store is 2 while its JMS server is 3.
        assertEquals("OSBJMSFileStore_auto_2", ((ObjectName) domain.get("JMSServer=OSBJMSServer_auto_3", "PersistentStore")).getKeyProperty("Name"));
    }

    @Test
    public void soaAloneReplacesTheSoaModuleAndRebuildsTheUmsModule() throws Exception {
        domain = new TestDomain("cluster:c1=s1", "module:SOAJMSModule=c1", "module:UMSJMSSystemResource=c1");
        // A blank BAM cluster means a SOA-only run.
        new CreateUDD("c1", " ", false, false).createSOAUDD();
        assertNull(domain.bean("JMSSystemResource=SOAJMSModule"));
        assertNotNull(domain.bean("JMSSystemResource=SOAJMSModuleUDDs"));
        // With the last flag false, the queue stays in the existing UMS module and is moved to the
        // SOA UMS subdeployment; no separate SOA UMS module is made.
        assertEquals("UMSJMSSubDMSOA", domain.get(UMS_QUEUE, "SubDeploymentName"));
        assertNull(domain.bean("JMSSystemResource=UMSJMSModuleUDDsSOA"));
        // c1 has only s1, so only one SOA JMS server is made.
        assertNull(domain.bean("JMSServer=SOAJMSServer_auto_2"));
    }

    @Test
    public void extendDomainKeepsTheUmsModuleAndBuildsOneForSoa() throws Exception {
        domain = new TestDomain("cluster:c1=s1", "module:SOAJMSModule=c1", "module:UMSJMSSystemResource=c1");
        // With the last flag true, the UMS module is kept but the queue is no longer in it; the
        // queue is in a new UMS module for SOA.
        new CreateUDD("c1", null, false, true).createSOAUDD();
        assertNotNull(domain.bean("JMSSystemResource=UMSJMSSystemResource"));
        assertNull(domain.bean(UMS_QUEUE));
        assertNotNull(domain.bean("JMSSystemResource=UMSJMSModuleUDDsSOA/JMSResource/UniformDistributedQueue=OraSDPMEngineCmdQ"));
    }

    @Test
    public void bamAloneReplacesTheBamModuleAndRebuildsTheUmsModuleOnItsCluster() throws Exception {
        domain = new TestDomain("cluster:c2=s3", "module:BAMJmsSystemResource=c2", "module:UMSJMSSystemResource=c2");
        // An empty SOA cluster means a BAM-only run.
        new CreateUDD("", "c2", false, false).createSOAUDD();
        // The old BAM module name is spelled differently from the new one, BAMJMSModuleUDDs.
        assertNull(domain.bean("JMSSystemResource=BAMJmsSystemResource"));
        assertNotNull(domain.bean("JMSSystemResource=BAMJMSModuleUDDs/JMSResource/UniformDistributedTopic=demoTopic"));
        assertEquals("UMSJMSSubDMBAM", domain.get(UMS_QUEUE, "SubDeploymentName"));
    }
}
